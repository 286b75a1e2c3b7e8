/*
 * Binds the ETH estimate layout through the data binding library: a static table assigns 30 view
 * ids to slots 1–30 of a 31-entry array, and mapBindings fills that array from the inflated
 * hierarchy with the root in slot 0. The private constructor then hands each slot to the base
 * class, cast to its view type. No variables or observed fields are held, so the dirty-flag cycle
 * only records whether a pass is pending. invalidateAll marks a pass as pending and requests a
 * rebind, and executeBindings just clears the mark.
 */
package com.galdenor.aiminers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdenor.aiminers.R;

public class ActivityEthEstimateBindingImpl extends ActivityEthEstimateBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot its view lands in. Slot 0 is kept for the root, which is
        // why numbering starts at 1 and the size passed to mapBindings is 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerAdView, 1);
        sViewsWithIds.put(R.id.layToolbar, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.imageTag, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.layGone, 6);
        sViewsWithIds.put(R.id.linearLayout1, 7);
        sViewsWithIds.put(R.id.tvCurrentBTC, 8);
        sViewsWithIds.put(R.id.txtETHPrice, 9);
        sViewsWithIds.put(R.id.recyclerViewPlanItem, 10);
        sViewsWithIds.put(R.id.ll2, 11);
        sViewsWithIds.put(R.id.txtMinuteBTC, 12);
        sViewsWithIds.put(R.id.txtMinuteUSD, 13);
        sViewsWithIds.put(R.id.txtHourBTC, 14);
        sViewsWithIds.put(R.id.txtHourUSD, 15);
        sViewsWithIds.put(R.id.txtDayBTC, 16);
        sViewsWithIds.put(R.id.txtDayUSD, 17);
        sViewsWithIds.put(R.id.txtWeekBTC, 18);
        sViewsWithIds.put(R.id.txtWeekUSD, 19);
        sViewsWithIds.put(R.id.txtMonthBTC, 20);
        sViewsWithIds.put(R.id.txtMonthUSD, 21);
        sViewsWithIds.put(R.id.txtYearBTC, 22);
        sViewsWithIds.put(R.id.txtYearUSD, 23);
        sViewsWithIds.put(R.id.cl1, 24);
        sViewsWithIds.put(R.id.tv1, 25);
        sViewsWithIds.put(R.id.ll1, 26);
        sViewsWithIds.put(R.id.btnAboutPlan, 27);
        sViewsWithIds.put(R.id.tv2, 28);
        sViewsWithIds.put(R.id.popupImg, 29);
        sViewsWithIds.put(R.id.popupText, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ActivityEthEstimateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run inside the delegating call, before the base constructor needs the
        // resolved views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityEthEstimateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The view arguments follow the base
        // constructor's parameter order, not slot order: slot 1 is passed first and slot 27
        // second. A layout change must keep the id table, the slots and this list aligned, or a
        // cast here fails.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root view, so the
        // binding can later be found from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it replaces the initial all-ones value.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags. For example, 0x1 becomes 0 and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
