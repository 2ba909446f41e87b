/*
 * Provides one lazily created shared holder of card resource IDs. The first getInstance call
 * builds an array of 78 drawable IDs and an array of 156 string IDs and keeps the context it was
 * given; every later call returns that same object. Both arrays are looked up by position, so
 * their order decides which image or name an index yields. A public VIP flag lives on the same
 * object, so any value set there is seen by every holder.
 */
package com.elbenex.tarot;

import android.content.Context;

public class StaticArrayClass {
    private static StaticArrayClass single_instance = null;
    /**
     * Starts false on each new instance and is public, so any caller can change it; the value
     * lasts only as long as the single instance does.
     */
    public Boolean isVip = false;
    /**
     * The context from the first getInstance call; contexts passed on later calls are ignored.
     */
    public Context mContext;
    public int[] res;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public int[] spreads;
    public int[] finalTarotCardsName;

    private StaticArrayClass(Context context) {
        this.mContext = context;
        // 78 entries, valid indexes 0 to 77, in the order tc0, tc01 through tc77, so index 5 gives
        // tc05.
        this.res = new int[]{R.drawable.tc0, R.drawable.tc01, R.drawable.tc02, R.drawable.tc03, R.drawable.tc04, R.drawable.tc05, R.drawable.tc06, R.drawable.tc07, R.drawable.tc08, R.drawable.tc09, R.drawable.tc10, R.drawable.tc11, R.drawable.tc12, R.drawable.tc13, R.drawable.tc14, R.drawable.tc15, R.drawable.tc16, R.drawable.tc17, R.drawable.tc18, R.drawable.tc19, R.drawable.tc20, R.drawable.tc21, R.drawable.tc22, R.drawable.tc23, R.drawable.tc24, R.drawable.tc25, R.drawable.tc26, R.drawable.tc27, R.drawable.tc28, R.drawable.tc29, R.drawable.tc30, R.drawable.tc31, R.drawable.tc32, R.drawable.tc33, R.drawable.tc34, R.drawable.tc35, R.drawable.tc36, R.drawable.tc37, R.drawable.tc38, R.drawable.tc39, R.drawable.tc40, R.drawable.tc41, R.drawable.tc42, R.drawable.tc43, R.drawable.tc44, R.drawable.tc45, R.drawable.tc46, R.drawable.tc47, R.drawable.tc48, R.drawable.tc49, R.drawable.tc50, R.drawable.tc51, R.drawable.tc52, R.drawable.tc53, R.drawable.tc54, R.drawable.tc55, R.drawable.tc56, R.drawable.tc57, R.drawable.tc58, R.drawable.tc59, R.drawable.tc60, R.drawable.tc61, R.drawable.tc62, R.drawable.tc63, R.drawable.tc64, R.drawable.tc65, R.drawable.tc66, R.drawable.tc67, R.drawable.tc68, R.drawable.tc69, R.drawable.tc70, R.drawable.tc71, R.drawable.tc72, R.drawable.tc73, R.drawable.tc74, R.drawable.tc75, R.drawable.tc76, R.drawable.tc77};
        // 156 entries, valid indexes 0 to 155, twice the length of res, so an index valid here is
        // not always valid in res; index 78 gives t_cards78.
        this.finalTarotCardsName = new int[]{R.string.t_cards0, R.string.t_cards01, R.string.t_cards02, R.string.t_cards03, R.string.t_cards04, R.string.t_cards05, R.string.t_cards06, R.string.t_cards07, R.string.t_cards08, R.string.t_cards09, R.string.t_cards10, R.string.t_cards11, R.string.t_cards12, R.string.t_cards13, R.string.t_cards14, R.string.t_cards15, R.string.t_cards16, R.string.t_cards17, R.string.t_cards18, R.string.t_cards19, R.string.t_cards20, R.string.t_cards21, R.string.t_cards22, R.string.t_cards23, R.string.t_cards24, R.string.t_cards25, R.string.t_cards26, R.string.t_cards27, R.string.t_cards28, R.string.t_cards29, R.string.t_cards30, R.string.t_cards31, R.string.t_cards32, R.string.t_cards33, R.string.t_cards34, R.string.t_cards35, R.string.t_cards36, R.string.t_cards37, R.string.t_cards38, R.string.t_cards39, R.string.t_cards40, R.string.t_cards41, R.string.t_cards42, R.string.t_cards43, R.string.t_cards44, R.string.t_cards45, R.string.t_cards46, R.string.t_cards47, R.string.t_cards48, R.string.t_cards49, R.string.t_cards50, R.string.t_cards51, R.string.t_cards52, R.string.t_cards53, R.string.t_cards54, R.string.t_cards55, R.string.t_cards56, R.string.t_cards57, R.string.t_cards58, R.string.t_cards59, R.string.t_cards60, R.string.t_cards61, R.string.t_cards62, R.string.t_cards63, R.string.t_cards64, R.string.t_cards65, R.string.t_cards66, R.string.t_cards67, R.string.t_cards68, R.string.t_cards69, R.string.t_cards70, R.string.t_cards71, R.string.t_cards72, R.string.t_cards73, R.string.t_cards74, R.string.t_cards75, R.string.t_cards76, R.string.t_cards77, R.string.t_cards78, R.string.t_cards79, R.string.t_cards80, R.string.t_cards81, R.string.t_cards82, R.string.t_cards83, R.string.t_cards84, R.string.t_cards85, R.string.t_cards86, R.string.t_cards87, R.string.t_cards88, R.string.t_cards89, R.string.t_cards90, R.string.t_cards91, R.string.t_cards92, R.string.t_cards93, R.string.t_cards94, R.string.t_cards95, R.string.t_cards96, R.string.t_cards97, R.string.t_cards98, R.string.t_cards99, R.string.t_cards100, R.string.t_cards101, R.string.t_cards102, R.string.t_cards103, R.string.t_cards104, R.string.t_cards105, R.string.t_cards106, R.string.t_cards107, R.string.t_cards108, R.string.t_cards109, R.string.t_cards110, R.string.t_cards111, R.string.t_cards112, R.string.t_cards113, R.string.t_cards114, R.string.t_cards115, R.string.t_cards116, R.string.t_cards117, R.string.t_cards118, R.string.t_cards119, R.string.t_cards120, R.string.t_cards121, R.string.t_cards122, R.string.t_cards123, R.string.t_cards124, R.string.t_cards125, R.string.t_cards126, R.string.t_cards127, R.string.t_cards128, R.string.t_cards129, R.string.t_cards130, R.string.t_cards131, R.string.t_cards132, R.string.t_cards133, R.string.t_cards134, R.string.t_cards135, R.string.t_cards136, R.string.t_cards137, R.string.t_cards138, R.string.t_cards139, R.string.t_cards140, R.string.t_cards141, R.string.t_cards142, R.string.t_cards143, R.string.t_cards144, R.string.t_cards145, R.string.t_cards146, R.string.t_cards147, R.string.t_cards148, R.string.t_cards149, R.string.t_cards150, R.string.t_cards151, R.string.t_cards152, R.string.t_cards153, R.string.t_cards154, R.string.t_cards155};
    }

    /**
     * Only the first call uses its argument; a later call with another context still returns the
     * instance holding the first one.
     */
    public static StaticArrayClass getInstance(Context context) {
        if (single_instance == null) {
            single_instance = new StaticArrayClass(context);
        }
        return single_instance;
    }
}
