/*
 * Concrete binding for the upgrade plan layout. It maps the inflated tree into a fixed array of
 * view slots, hands each slot to the superclass field of the matching view, then runs the
 * data-binding dirty-flag cycle. The static table gives each id a slot, and mapBindings fills the
 * array in one walk of the tree. The private constructor then reads the slots by index. With no
 * variables and no observed fields, a rebind only clears the dirty flag.
 */
package com.galdenor.aiminers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenor.aiminers.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class EthUpgradePlanActivityBindingImpl extends EthUpgradePlanActivityBinding {

    /**
     * Null, so no included layouts are expanded into the slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 51 are used here and slot 0
     * is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It starts at -1 and is set to 1 by the constructor's
     * invalidateAll; every read and write locks on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recyclerViewPlan, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(R.id.iv_dot, 6);
        sViewsWithIds.put(R.id.textview1, 7);
        sViewsWithIds.put(R.id.ll2, 8);
        sViewsWithIds.put(R.id.tvTerm, 9);
        sViewsWithIds.put(R.id.layPurchase, 10);
        sViewsWithIds.put(R.id.viewAllPurchase, 11);
        sViewsWithIds.put(R.id.containerOneTimePurchase, 12);
        sViewsWithIds.put(R.id.layOneTime, 13);
        sViewsWithIds.put(R.id.rdOneTime, 14);
        sViewsWithIds.put(R.id.txtOneTimePurchasePrice, 15);
        sViewsWithIds.put(R.id.txtOneTimePurchaseHeaderText, 16);
        sViewsWithIds.put(R.id.txtOneTimeOffer, 17);
        sViewsWithIds.put(R.id.txtOneTimeOfferLable, 18);
        sViewsWithIds.put(R.id.containerSubPurchase, 19);
        sViewsWithIds.put(R.id.layParentBasic, 20);
        sViewsWithIds.put(R.id.layBasic, 21);
        sViewsWithIds.put(R.id.txtBasicFullPrice, 22);
        sViewsWithIds.put(R.id.txtBasicOfferLable, 23);
        sViewsWithIds.put(R.id.layParentStandard, 24);
        sViewsWithIds.put(R.id.layStandard, 25);
        sViewsWithIds.put(R.id.txtStandardFullPrice, 26);
        sViewsWithIds.put(R.id.txtStandardOfferLable, 27);
        sViewsWithIds.put(R.id.layParentSilver, 28);
        sViewsWithIds.put(R.id.laySilver, 29);
        sViewsWithIds.put(R.id.txtSilverFullPrice, 30);
        sViewsWithIds.put(R.id.txtSilverOfferLable, 31);
        sViewsWithIds.put(R.id.layParentGold, 32);
        sViewsWithIds.put(R.id.layGold, 33);
        sViewsWithIds.put(R.id.txtGoldFullPrice, 34);
        sViewsWithIds.put(R.id.txtGoldOfferLable, 35);
        sViewsWithIds.put(R.id.layParentDiamond, 36);
        sViewsWithIds.put(R.id.layDiamond, 37);
        sViewsWithIds.put(R.id.txtDiamondFullPrice, 38);
        sViewsWithIds.put(R.id.txtDiamondOfferLable, 39);
        sViewsWithIds.put(R.id.laySuccessOneTimePurchased, 40);
        sViewsWithIds.put(R.id.relativeWhiteSimmerBg, 41);
        sViewsWithIds.put(R.id.shimmer_view_container, 42);
        sViewsWithIds.put(R.id.laybtnSubsPurchase, 43);
        sViewsWithIds.put(R.id.btnSubsPurchase, 44);
        sViewsWithIds.put(R.id.laybtnInAppPurchase, 45);
        sViewsWithIds.put(R.id.btnInAppPurchase, 46);
        sViewsWithIds.put(R.id.laybtnConsume, 47);
        sViewsWithIds.put(R.id.btnConsume, 48);
        sViewsWithIds.put(R.id.txtViewNoCommitTagLine, 49);
        sViewsWithIds.put(R.id.txtViewRestorePurchase, 50);
        sViewsWithIds.put(R.id.tvEmptyView, 51);
    }

    public EthUpgradePlanActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 slots are the root's slot 0 plus the 51 table entries. The size must exceed the
        // largest slot in the table, or mapping would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private EthUpgradePlanActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the table gave that view's id. For example, R.id.btnBack
        // maps to 2, so bindings[2] becomes btnBack, and R.id.btnConsume maps to 48, so
        // bindings[48] becomes btnConsume. Slot 0 holds the root and becomes constraint.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[48], (TextView) bindings[46], (TextView) bindings[44], (RelativeLayout) bindings[0], (LinearLayout) bindings[12], (LinearLayout) bindings[19], (ImageView) bindings[6], (LinearLayout) bindings[21], (LinearLayout) bindings[37], (LinearLayout) bindings[33], (LinearLayout) bindings[13], (RelativeLayout) bindings[20], (RelativeLayout) bindings[36], (RelativeLayout) bindings[32], (RelativeLayout) bindings[28], (RelativeLayout) bindings[24], (LinearLayout) bindings[10], (LinearLayout) bindings[29], (LinearLayout) bindings[25], (LinearLayout) bindings[40], (RelativeLayout) bindings[1], (RelativeLayout) bindings[47], (RelativeLayout) bindings[45], (RelativeLayout) bindings[43], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (ImageView) bindings[14], (RecyclerView) bindings[4], (RelativeLayout) bindings[41], (ShimmerFrameLayout) bindings[42], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[51], (TextView) bindings[9], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[49], (TextView) bindings[50], (RelativeLayout) bindings[11]);
        // Clears the root's tag once mapping is done, leaving the tag free for the app.
        this.constraint.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can find it later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules its first rebind, so hasPendingBindings reports
        // true until that rebind runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 1 is ever set, since there are no variables to track separately.
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock; requestRebind schedules executeBindings to run later.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind consists only of clearing the pending
            // flag.
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are 0 local fields, so nothing is observed and no field
        // change asks for a rebind.
        return false;
    }
}
