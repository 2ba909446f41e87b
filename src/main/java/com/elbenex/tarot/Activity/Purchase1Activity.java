/*
 * Shows a premium purchase screen: it looks up one RevenueCat package by its store product id,
 * displays that package's price, and buys or restores it, writing the VIP flag through SharedDatas
 * from the "pro" entitlement. Locale handling uses the same delegate wiring as MainActivity.
 * onCreate binds views in adding(), attaches click handlers in click(), then starts the
 * asynchronous offerings request; the buy area does nothing until that request has stored
 * product1. The exit button starts MainActivity, and two text links open web pages.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.elbenex.tarot.R;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.List;

public class Purchase1Activity extends AppCompatActivity implements  OnLocaleChangedListener {
    /////  declaration variable
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    TextView priceText,link_terms_of_use,link_privacy_policy,restore;
    LinearLayout linear1,linear2,linear3,linear4,linear5,linear6,linear_free;
    TextView detail;
    ImageView exit;
    private Context mContext;

    private com.revenuecat.purchases.Package monthlyPackage;
    /**
     * Null until the offerings callback finds the package with the matching store id; the buy
     * handler checks it before purchasing.
     */
    private com.revenuecat.purchases.Package product1;

    String newString;
    /**
     * Packages of the "pro" offering, replaced each time the offerings callback runs.
     */
    private List<com.revenuecat.purchases.Package> allPackages;

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Delegate setup precedes super.onCreate, as in MainActivity, so the screen is inflated
        // with the delegate's locale.
        localizationDelegate.addOnLocaleChangedListener(this);


        localizationDelegate.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        mContext = this;

        // Order matters: click() and the offerings callback both use the views that adding() looks
        // up, so binding comes first.
        adding();
        click();
        getEntitlements();

        Toast.makeText(mContext,"GG1",Toast.LENGTH_SHORT).show();

    }

    /**
     * Requests offerings asynchronously and, when a current offering exists, scans the "pro"
     * offering's packages. On error nothing changes, so product1 stays null and tapping the buy
     * area does nothing.
     */
    private void getEntitlements() {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                Log.d("gelen paketler", offerings.toString());

                if (offerings.getCurrent() != null) {
                    allPackages = offerings.get("pro").getAvailablePackages();

                    for (int i = 0; i < allPackages.size(); i++) {

                        // Every package whose store id matches overwrites product1 and the price
                        // label, so with duplicates the last match wins.
                        if (allPackages.get(i).getProduct().getSku().equals("com.priletix.dailytarotpremium")) {
                            product1 = allPackages.get(i);
                            // Shows the price string as the store product formats it; nothing is
                            // computed here.
                            priceText.setText(product1.getProduct().getPrice());

                        }

                    }
                }
            }

            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    private void click() {

        linear_free.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does nothing until product1 holds a package.
                        if (product1 != null) {
                            // Starts the store purchase flow hosted by this activity; the result
                            // arrives in one of the two callbacks below.
                            Purchases.getSharedInstance().purchasePackage(
                                    Purchase1Activity.this,
                                    product1,
                                    new MakePurchaseListener() {
                                        @Override
                                        public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {

                                            // An active "pro" entitlement after the purchase means
                                            // VIP; any other state stores false.
                                            if (purchaserInfo.getEntitlements().get("pro").isActive()) {
                                                SharedDatas.getInstance(mContext).setIsVip(true);
                                            } else {

                                                SharedDatas.getInstance(mContext).setIsVip(false);
                                            }
                                        }

                                        @Override
                                        public void onError(PurchasesError error, boolean userCancelled) {
                                            // Any failure, including the user backing out, stores
                                            // VIP as false and overwrites an earlier true value.
                                            SharedDatas.getInstance(mContext).setIsVip(false);
                                        }
                                    });
                        }
                    }
                }
        );

        link_terms_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse( "https://company.example/terms-of-use/" );
                // ACTION_VIEW hands the page to whichever app handles web links.
                Intent i = new Intent( Intent.ACTION_VIEW, uri );
                startActivity(i);
            }
        });

        link_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse( "https://company.example/privacy-policy/" );
                Intent i = new Intent( Intent.ACTION_VIEW, uri );
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to the main screen by starting MainActivity; this activity is not
                // finished.
                Intent intent=new Intent(Purchase1Activity.this,MainActivity.class);
                startActivity(intent);
            }
        });


    }

    private void adding() {

        priceText = findViewById(R.id.priceText);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);
        linear5 = findViewById(R.id.linear5);
        linear6 = findViewById(R.id.linear6);

        link_terms_of_use= findViewById(R.id.txt_link);
        link_privacy_policy= findViewById(R.id.txt_link1);
        restore= findViewById(R.id.restore);
        detail=findViewById(R.id.txt_detail);
        exit=findViewById(R.id.img_exit);

        linear_free=findViewById(R.id.linear_free);

        // Lets the detail text scroll inside its own bounds.
        detail.setMovementMethod(new ScrollingMovementMethod());

        // Restore rechecks past purchases: an active "pro" entitlement stores VIP true, and a
        // missing or inactive one stores false. For example, a user whose "pro" entitlement has
        // lapsed is restored as not VIP.
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onReceived(@NonNull PurchaserInfo purchaserInfo) {

                        Log.d("gelen satınalma sonucu", purchaserInfo.toString());

                        if(purchaserInfo.getEntitlements().get("pro") != null)
                        {
                            if (purchaserInfo.getEntitlements().get("pro").isActive()) {
                                SharedDatas.getInstance(mContext).setIsVip(true);

                            } else {
                                SharedDatas.getInstance(mContext).setIsVip(false);
                            }
                        }
                        else
                        {
                            SharedDatas.getInstance(mContext).setIsVip(false);
                        }

                    }

                    @Override
                    public void onError(@NonNull PurchasesError error) {

                        // Logs the underlying store message before clearing VIP, so the cause
                        // still reaches the log.
                        Log.d("gelen satınalma hatası", error.getUnderlyingErrorMessage());
                        SharedDatas.getInstance(mContext).setIsVip(false);

                    }
                });
            }
        });






    }

    private void purchasePackage(
            View.OnClickListener clickListener,
            SkuDetails skuDetails,
            MakePurchaseListener makePurchaseListener
    ) {
    }

    /**
     * Empty callbacks satisfy OnLocaleChangedListener.
     */
    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }
}
