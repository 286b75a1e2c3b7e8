/*
 * Concrete binding for the eth_upgrade_plan_getway_activity layout. A static table maps each view
 * id to a slot in an array that ViewDataBinding.mapBindings fills by walking the inflated tree,
 * and the constructor casts each slot into the matching field of the base class. The layout binds
 * no variables or expressions, so the dirty-flag cycle is short: invalidateAll marks the binding
 * dirty and schedules a rebind, and executeBindings only clears the flag. All reads and writes of
 * the dirty flags take the lock on this so that a state check and a rebind on different threads
 * see a consistent value.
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

/**
 * Extends the abstract binding with the view lookup table and a minimal rebind cycle; it adds no
 * fields beyond the dirty flags.
 */
public class EthUpgradePlanGetwayActivityBindingImpl extends EthUpgradePlanGetwayActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are mapped, so no nested bindings are created.
        sIncludes = null;
        // Keys are view ids and values are indices into the bindings array; index 0 is not listed
        // because mapBindings puts the root there.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id layToolbar lands at index 1, and the constructor passes
        // bindings[1] as the layToolbar argument.
        sViewsWithIds.put(R.id.layToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recyclerViewPlan, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(R.id.iv_dot, 6);
        sViewsWithIds.put(R.id.textview1, 7);
        sViewsWithIds.put(R.id.ll2, 8);
        sViewsWithIds.put(R.id.layPurchase, 9);
        sViewsWithIds.put(R.id.viewAllPurchase, 10);
        sViewsWithIds.put(R.id.containerOneTimePurchase, 11);
        sViewsWithIds.put(R.id.layOneTime, 12);
        sViewsWithIds.put(R.id.rdOneTime, 13);
        sViewsWithIds.put(R.id.txtOneTimePurchasePrice, 14);
        sViewsWithIds.put(R.id.txtOneTimePurchaseHeaderText, 15);
        sViewsWithIds.put(R.id.txtOneTimeOffer, 16);
        sViewsWithIds.put(R.id.txtOneTimeOfferLable, 17);
        sViewsWithIds.put(R.id.containerSubPurchase, 18);
        sViewsWithIds.put(R.id.layParentBasic, 19);
        sViewsWithIds.put(R.id.layBasic, 20);
        sViewsWithIds.put(R.id.txtBasicFullPrice, 21);
        sViewsWithIds.put(R.id.txtBasicOfferLable, 22);
        sViewsWithIds.put(R.id.layParentStandard, 23);
        sViewsWithIds.put(R.id.layStandard, 24);
        sViewsWithIds.put(R.id.txtStandardFullPrice, 25);
        sViewsWithIds.put(R.id.txtStandardOfferLable, 26);
        sViewsWithIds.put(R.id.layParentSilver, 27);
        sViewsWithIds.put(R.id.laySilver, 28);
        sViewsWithIds.put(R.id.txtSilverFullPrice, 29);
        sViewsWithIds.put(R.id.txtSilverOfferLable, 30);
        sViewsWithIds.put(R.id.layParentGold, 31);
        sViewsWithIds.put(R.id.layGold, 32);
        sViewsWithIds.put(R.id.txtGoldFullPrice, 33);
        sViewsWithIds.put(R.id.txtGoldOfferLable, 34);
        sViewsWithIds.put(R.id.layParentDiamond, 35);
        sViewsWithIds.put(R.id.layDiamond, 36);
        sViewsWithIds.put(R.id.txtDiamondFullPrice, 37);
        sViewsWithIds.put(R.id.txtDiamondOfferLable, 38);
        sViewsWithIds.put(R.id.laySuccessOneTimePurchased, 39);
        sViewsWithIds.put(R.id.relativeWhiteSimmerBg, 40);
        sViewsWithIds.put(R.id.shimmer_view_container, 41);
        sViewsWithIds.put(R.id.laybtnSubsPurchase, 42);
        sViewsWithIds.put(R.id.btnSubsPurchase, 43);
        sViewsWithIds.put(R.id.laybtnInAppPurchase, 44);
        sViewsWithIds.put(R.id.btnInAppPurchase, 45);
        sViewsWithIds.put(R.id.laybtnConsume, 46);
        sViewsWithIds.put(R.id.btnConsume, 47);
        sViewsWithIds.put(R.id.txtViewNoCommitTagLine, 48);
        sViewsWithIds.put(R.id.txtViewRestorePurchase, 49);
        sViewsWithIds.put(R.id.tvEmptyView, 50);
    }

    /**
     * Public entry point used when the layout is inflated or bound: it fills the array first and
     * then delegates to the private constructor.
     */
    public EthUpgradePlanGetwayActivityBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 51 slots cover indices 0 to 50, i.e. the root plus the 50 ids in sViewsWithIds; a new id
        // with index 51 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private EthUpgradePlanGetwayActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 0 matches onFieldChange returning false: there are no observable
        // fields. Each cast must agree with the real view class in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[40]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clears the root view's tag; done after mapBindings has walked the tree.
        this.constraint.setTag(null);
        // Records this binding on the root, so a later lookup of the binding for that view returns
        // this object.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the only flag this binding uses; any nonzero value means a
                // rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which clears the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers means a concurrent executeBindings cannot
            // be seen half-done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to an observed object never triggers a rebind; with a
        // local field count of 0 none are observed anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags, because there are no expressions whose results would
            // need to be written to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
