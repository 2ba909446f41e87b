/*
 * Keeps app-wide state in one lazily created instance. That state covers VIP and premium flags,
 * audio, a countdown, a saved spread position, font settings, static language code tables, and the
 * card image and card name resource tables. Most values live only in memory and go back to the
 * constructor's defaults when the process starts again. Only the saved language and the font size
 * are read from or written to SharedPreferences. Activities reach it through getInstance;
 * QuestionActivity, for example, reads the VIP flag and the card image table.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbenex.tarot.R;

public class SharedDatas {
    /**
     * Created on the first getInstance call and reused afterwards; only the Context from that
     * first call is kept.
     */
    private static SharedDatas single_instance;
    private Context mContext;
    /**
     * Parallel to languageCodesforSpeech: the same index gives the same language, a two-letter
     * code here and a three-letter code there, so index 1 is tr and tur.
     */
    static String[] languageCodes = {"en", "tr", "de","es","fr","pt"};
    static String[] languageCodesforSpeech = {"eng", "tur", "deu","spa","fra","por"};
    /**
     * Static and null until setLanguageCodeforSpeech is called; every caller shares this one
     * value.
     */
    static String languageCodeforSpeech;
    private Boolean VIPfirstStart;
    boolean ShowVIPScreenFirstTime;
    private Boolean isVip;
    private Boolean isAudioEnabled;
    /**
     * countdownText, savedCol and savedRow hold -1 from the constructor until a caller sets them.
     */
    int countdownText;
    int savedCol;
    int savedRow;
    boolean isSpreadChanged;
    String currentSpread;
    /**
     * Both flags begin false from their declarations, not from the constructor.
     */
    boolean iscountdownFinished=false;
    boolean isNotifyPremium=false;
    /**
     * Stays 0 until setTextSize is called; getTextSize turns 0 into 16.
     */
    private int textSize;
    private int textpercent;

    /**
     * Private, so instances come only from getInstance. It sets the starting values: not VIP,
     * audio off, VIP first start true and the VIP screen flag false.
     */
    private SharedDatas(Context context) {
        countdownText=-1;
        VIPfirstStart = true;
        ShowVIPScreenFirstTime=false;
        this.mContext = context;
        isVip = false;
        isAudioEnabled=false;
        savedCol=-1;
        savedRow=-1;
        isSpreadChanged=false;
    }

    public static SharedDatas getInstance(Context mContext) {
        // Once the instance exists, later calls ignore their Context argument.
        if (single_instance == null) {
            single_instance = new SharedDatas(mContext);
        }
        return single_instance;
    }
    public boolean isIscountdownFinished() {
        return iscountdownFinished;
    }

    public void setIscountdownFinished(boolean iscountdownFinished) {
        this.iscountdownFinished = iscountdownFinished;
    }
    public int getCountdownText() {
        return countdownText;
    }

    public void setCountdownText(int countdownText) {
        this.countdownText = countdownText;
    }

    public boolean isNotifyPremium() {
        return isNotifyPremium;
    }

    public void setNotifyPremium(boolean notifyPremium) {
        isNotifyPremium = notifyPremium;
    }

    /**
     * Boxed Boolean, false from the constructor until setIsVip is called; QuestionActivity unboxes
     * it to decide whether to load an ad.
     */
    public Boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public static String[] getLanguageCodes() {
        return languageCodes;
    }
    public String getSavedLanguage() {
        // Returns the language stored under saved_language in the LanguagePref file, or en when
        // nothing has been saved.
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        return sp.getString("saved_language", "en");
    }

    /**
     * Hands out the array itself, so a caller's writes to it change the table for every other
     * caller.
     */
    public int[] getCardImages() {
        return cardImages;
    }

    /**
     * Holds 78 drawable ids at indices 0 to 77; QuestionActivity picks an index with
     * nextInt(length), and its deck list uses index + 1.
     */
    int[] cardImages = {R.drawable.tc0,R.drawable.tc01, R.drawable.tc02,R.drawable.tc03,R.drawable.tc04,R.drawable.tc05,R.drawable.tc06,R.drawable.tc07,R.drawable.tc08,R.drawable.tc09,R.drawable.tc10,R.drawable.tc11,R.drawable.tc12,R.drawable.tc13,R.drawable.tc14,R.drawable.tc15,R.drawable.tc16,R.drawable.tc17,R.drawable.tc18,R.drawable.tc19,R.drawable.tc20,R.drawable.tc21,R.drawable.tc22,R.drawable.tc23,R.drawable.tc24,R.drawable.tc25,R.drawable.tc26,R.drawable.tc27,R.drawable.tc28,R.drawable.tc29,R.drawable.tc30,R.drawable.tc31,R.drawable.tc32,R.drawable.tc33,R.drawable.tc34,R.drawable.tc35,R.drawable.tc36,R.drawable.tc37,R.drawable.tc38,R.drawable.tc39,R.drawable.tc40,R.drawable.tc41,R.drawable.tc42,R.drawable.tc43,R.drawable.tc44,R.drawable.tc45,R.drawable.tc46,R.drawable.tc47,R.drawable.tc48,R.drawable.tc49,R.drawable.tc50,R.drawable.tc51,R.drawable.tc52,R.drawable.tc53,R.drawable.tc54,R.drawable.tc55,R.drawable.tc56,R.drawable.tc57,R.drawable.tc58,R.drawable.tc59,R.drawable.tc60,R.drawable.tc61,R.drawable.tc62,R.drawable.tc63,R.drawable.tc64,R.drawable.tc65,R.drawable.tc66,R.drawable.tc67,R.drawable.tc68,R.drawable.tc69,R.drawable.tc70,R.drawable.tc71,R.drawable.tc72,R.drawable.tc73,R.drawable.tc74,R.drawable.tc75,R.drawable.tc76,R.drawable.tc77};

    public int[] getCardName() {
        return finalTarotCardsName;
    }

    /**
     * Holds 156 string ids at indices 0 to 155, t_cards0 to t_cards155, and getCardName returns
     * it.
     */
    private int[] finalTarotCardsName = {R.string.t_cards0, R.string.t_cards01, R.string.t_cards02, R.string.t_cards03, R.string.t_cards04, R.string.t_cards05,R.string.t_cards06,R.string.t_cards07, R.string.t_cards08, R.string.t_cards09, R.string.t_cards10, R.string.t_cards11, R.string.t_cards12, R.string.t_cards13, R.string.t_cards14, R.string.t_cards15, R.string.t_cards16, R.string.t_cards17, R.string.t_cards18,R.string.t_cards19, R.string.t_cards20, R.string.t_cards21, R.string.t_cards22, R.string.t_cards23, R.string.t_cards24, R.string.t_cards25, R.string.t_cards26, R.string.t_cards27, R.string.t_cards28,R.string.t_cards29, R.string.t_cards30, R.string.t_cards31, R.string.t_cards32, R.string.t_cards33, R.string.t_cards34, R.string.t_cards35, R.string.t_cards36, R.string.t_cards37, R.string.t_cards38, R.string.t_cards39, R.string.t_cards40, R.string.t_cards41, R.string.t_cards42, R.string.t_cards43, R.string.t_cards44, R.string.t_cards45, R.string.t_cards46, R.string.t_cards47, R.string.t_cards48, R.string.t_cards49, R.string.t_cards50, R.string.t_cards51, R.string.t_cards52, R.string.t_cards53, R.string.t_cards54, R.string.t_cards55, R.string.t_cards56, R.string.t_cards57, R.string.t_cards58, R.string.t_cards59, R.string.t_cards60, R.string.t_cards61, R.string.t_cards62, R.string.t_cards63, R.string.t_cards64, R.string.t_cards65, R.string.t_cards66, R.string.t_cards67, R.string.t_cards68, R.string.t_cards69, R.string.t_cards70, R.string.t_cards71, R.string.t_cards72, R.string.t_cards73, R.string.t_cards74, R.string.t_cards75, R.string.t_cards76, R.string.t_cards77,
            R.string.t_cards78, R.string.t_cards79, R.string.t_cards80, R.string.t_cards81, R.string.t_cards82, R.string.t_cards83, R.string.t_cards84, R.string.t_cards85, R.string.t_cards86, R.string.t_cards87, R.string.t_cards88, R.string.t_cards89, R.string.t_cards90, R.string.t_cards91, R.string.t_cards92, R.string.t_cards93, R.string.t_cards94, R.string.t_cards95, R.string.t_cards96, R.string.t_cards97, R.string.t_cards98, R.string.t_cards99, R.string.t_cards100,R.string.t_cards101,R.string.t_cards102,R.string.t_cards103,R.string.t_cards104,R.string.t_cards105,R.string.t_cards106,R.string.t_cards107,R.string.t_cards108,R.string.t_cards109,R.string.t_cards110,R.string.t_cards111,R.string.t_cards112,R.string.t_cards113,R.string.t_cards114,R.string.t_cards115,R.string.t_cards116,R.string.t_cards117,R.string.t_cards118,R.string.t_cards119,R.string.t_cards120,R.string.t_cards121,R.string.t_cards122,R.string.t_cards123,R.string.t_cards124,R.string.t_cards125,R.string.t_cards126,R.string.t_cards127,R.string.t_cards128,R.string.t_cards129,R.string.t_cards130,R.string.t_cards131,R.string.t_cards132,R.string.t_cards133,R.string.t_cards134,R.string.t_cards135,R.string.t_cards136,R.string.t_cards137,R.string.t_cards138,R.string.t_cards139,R.string.t_cards140,R.string.t_cards141,R.string.t_cards142,R.string.t_cards143,R.string.t_cards144,R.string.t_cards145,R.string.t_cards146,R.string.t_cards147,R.string.t_cards148,R.string.t_cards149,R.string.t_cards150,R.string.t_cards151,R.string.t_cards152,R.string.t_cards153,R.string.t_cards154,R.string.t_cards155};
    /**
     * VIPfirstStart starts true and ShowVIPScreenFirstTime starts false; both live in memory only.
     */
    public Boolean getVIPfirstStart() {
        return VIPfirstStart;
    }

    public void setVIPfirstStart(Boolean VIPfirstStart) {
        this.VIPfirstStart = VIPfirstStart;
    }
    public boolean isShowVIPScreenFirstTime() {
        return ShowVIPScreenFirstTime;
    }

    public void setShowVIPScreenFirstTime(boolean showVIPScreenFirstTime) {
        ShowVIPScreenFirstTime = showVIPScreenFirstTime;
    }

    public static String[] getLanguageCodesforSpeech() {
        return languageCodesforSpeech;
    }

    /**
     * Static, so the value changes for every caller at once, whichever instance or class reference
     * is used.
     */
    public static void setLanguageCodeforSpeech(String languageCodeforSpeech) {
        SharedDatas.languageCodeforSpeech = languageCodeforSpeech;
    }

    public static String getLanguageCodeforSpeech() {
        return languageCodeforSpeech;
    }

    public Boolean getAudioEnabled() {
        return isAudioEnabled;
    }

    public void setAudioEnabled(Boolean audioEnabled) {
        isAudioEnabled = audioEnabled;
    }

    public int getTextSize() {
        // The int field defaults to 0, so callers get 16 until a nonzero size is set; setting 0
        // also gives 16.
        return textSize == 0 ? 16 : textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextpercent() {
        // Reads the stored font size through getSavedFontSize, which gives 75 when none has been
        // saved.
        return getSavedFontSize();
    }

    public void setTextpercent(int textpercent) {
        this.textpercent = textpercent;
    }
    /**
     * Stores finalMax under saved_fontsize in the Fontsize file, which is the key getSavedFontSize
     * reads back.
     */
    public void setFontSize(int finalMax) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("Fontsize", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("saved_fontsize", finalMax);
        // apply queues the write in the background, and commit then writes the same edit on the
        // calling thread.
        editor.apply();
        editor.commit();

    }
    public  int getSavedFontSize() {
        SharedPreferences sp = mContext.getSharedPreferences("Fontsize", Context.MODE_PRIVATE);
        // Defaults to 75 when no font size has been saved, and getTextSizes maps 75 to 16.
        return sp.getInt("saved_fontsize", 75);
    }

    /**
     * Maps a percent in steps of 5 to a text size. Each listed case equals (tPercent - 40) / 5 +
     * 9; for example 100 gives 60 / 5 + 9 = 21, and 125 gives 26.
     */
    public static int getTextSizes(int tPercent) {
        int size;
        switch (tPercent) {
            case 40:
                size = 9;
                break;
            case 45:
                size = 10;
                break;
            case 50:
                size = 11;
                break;
            case 55:
                size = 12;
                break;
            case 60:
                size = 13;
                break;
            case 65:
                size = 14;
                break;
            case 70:
                size = 15;
                break;
            case 80:
                size = 17;
                break;
            case 85:
                size = 18;
                break;
            case 90:
                size = 19;
                break;
            case 95:
                size = 20;
                break;
            case 100:
                size = 21;
                break;
            case 105:
                size = 22;
                break;
            case 110:
                size = 23;
                break;
            case 115:
                size = 24;
                break;
            case 120:
                size = 25;
                break;
            case 125:
                size = 26;
                break;
            // 75 has no case and lands here as 16, which fits the pattern between 70 giving 15 and
            // 80 giving 17. Any unlisted value, such as 42 or 130, also gives 16.
            default:
                size = 16;
                break;
        }
        return size;
    }

    /**
     * currentSpread is null until set, and isSpreadChanged starts false from the constructor.
     */
    public String getCurrentSpread() {
        return currentSpread;
    }

    public void setCurrentSpread(String currentSpread) {
        this.currentSpread = currentSpread;
    }

    public int getSavedCol() {
        return savedCol;
    }

    public void setSavedCol(int savedCol) {
        this.savedCol = savedCol;
    }

    public int getSavedRow() {
        return savedRow;
    }

    public void setSavedRow(int savedRow) {
        this.savedRow = savedRow;
    }

    public boolean isSpreadChanged() {
        return isSpreadChanged;
    }

    public void setSpreadChanged(boolean spreadChanged) {
        isSpreadChanged = spreadChanged;
    }

}
