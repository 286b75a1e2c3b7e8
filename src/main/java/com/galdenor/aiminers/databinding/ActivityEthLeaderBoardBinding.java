/*
 * Holds typed references to the leaderboard layout's root and seventeen child views, so callers
 * skip repeated lookups. inflate inflates activity_eth_leader_board without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind can also be called on an existing
 * view. It checks ids one by one in a labeled block, then either builds the holder with every view
 * set or throws a NullPointerException naming the first id it could not find.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthLeaderBoardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final View bannerAdView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnBottomTop;

    @NonNull
    public final RelativeLayout btnGlobalRanking;

    @NonNull
    public final RelativeLayout btnUserByRegion;

    @NonNull
    public final TextView imageCountry;

    @NonNull
    public final TextView imageGlobal;

    @NonNull
    public final RelativeLayout layToolbar;

    @NonNull
    public final RelativeLayout rankLayoutMain;

    @NonNull
    public final RelativeLayout rankLayoutMain1;

    @NonNull
    public final RecyclerView recyclerViewCountry;

    @NonNull
    public final RecyclerView recyclerViewUser;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout selectLayout;

    @NonNull
    public final TextView textLogin;

    @NonNull
    public final TextView textLogin1;

    @NonNull
    public final TextView title;

    @NonNull
    public final View view5;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityEthLeaderBoardBinding(@NonNull RelativeLayout rootView_,
            @NonNull View bannerAdView, @NonNull ImageView btnBack,
            @NonNull ImageView btnBottomTop, @NonNull RelativeLayout btnGlobalRanking,
            @NonNull RelativeLayout btnUserByRegion, @NonNull TextView imageCountry,
            @NonNull TextView imageGlobal, @NonNull RelativeLayout layToolbar,
            @NonNull RelativeLayout rankLayoutMain, @NonNull RelativeLayout rankLayoutMain1,
            @NonNull RecyclerView recyclerViewCountry, @NonNull RecyclerView recyclerViewUser,
            @NonNull RelativeLayout rootView, @NonNull ConstraintLayout selectLayout,
            @NonNull TextView textLogin, @NonNull TextView textLogin1, @NonNull TextView title,
            @NonNull View view5) {
        this.rootView_ = rootView_;
        this.bannerAdView = bannerAdView;
        this.btnBack = btnBack;
        this.btnBottomTop = btnBottomTop;
        this.btnGlobalRanking = btnGlobalRanking;
        this.btnUserByRegion = btnUserByRegion;
        this.imageCountry = imageCountry;
        this.imageGlobal = imageGlobal;
        this.layToolbar = layToolbar;
        this.rankLayoutMain = rankLayoutMain;
        this.rankLayoutMain1 = rankLayoutMain1;
        this.recyclerViewCountry = recyclerViewCountry;
        this.recyclerViewUser = recyclerViewUser;
        this.rootView = rootView;
        this.selectLayout = selectLayout;
        this.textLogin = textLogin;
        this.textLogin1 = textLogin1;
        this.title = title;
        this.view5 = view5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityEthLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEthLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the add below does the attaching. That add requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_eth_leader_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEthLeaderBoardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this block on a null result and skips the return. The return
        // at the end is the only normal exit.
        missingId: {
            // Ids are checked in this sequence, so if both btnBack and title are absent, the error
            // names btnBack.
            id = R.id.bannerAdView;
            View bannerAdView = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnBottomTop;
            ImageView btnBottomTop = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomTop == null) {
                break missingId;
            }

            id = R.id.btnGlobalRanking;
            RelativeLayout btnGlobalRanking = ViewBindings.findChildViewById(rootView, id);
            if (btnGlobalRanking == null) {
                break missingId;
            }

            id = R.id.btnUserByRegion;
            RelativeLayout btnUserByRegion = ViewBindings.findChildViewById(rootView, id);
            if (btnUserByRegion == null) {
                break missingId;
            }

            id = R.id.imageCountry;
            TextView imageCountry = ViewBindings.findChildViewById(rootView, id);
            if (imageCountry == null) {
                break missingId;
            }

            id = R.id.imageGlobal;
            TextView imageGlobal = ViewBindings.findChildViewById(rootView, id);
            if (imageGlobal == null) {
                break missingId;
            }

            id = R.id.layToolbar;
            RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layToolbar == null) {
                break missingId;
            }

            id = R.id.rankLayoutMain;
            RelativeLayout rankLayoutMain = ViewBindings.findChildViewById(rootView, id);
            if (rankLayoutMain == null) {
                break missingId;
            }

            id = R.id.rankLayoutMain1;
            RelativeLayout rankLayoutMain1 = ViewBindings.findChildViewById(rootView, id);
            if (rankLayoutMain1 == null) {
                break missingId;
            }

            id = R.id.recyclerViewCountry;
            RecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCountry == null) {
                break missingId;
            }

            id = R.id.recyclerViewUser;
            RecyclerView recyclerViewUser = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUser == null) {
                break missingId;
            }

            // Unlike the other fields, the root is not looked up, because findChildViewById
            // searches only beneath rootView. This cast runs after twelve lookups succeed. A root
            // of another type therefore throws ClassCastException only when those twelve views
            // exist, and a missing earlier view is reported first.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.selectLayout;
            ConstraintLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.textLogin;
            TextView textLogin = ViewBindings.findChildViewById(rootView, id);
            if (textLogin == null) {
                break missingId;
            }

            id = R.id.textLogin1;
            TextView textLogin1 = ViewBindings.findChildViewById(rootView, id);
            if (textLogin1 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, all seventeen child views are known to be
            // non-null.
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // The root is passed twice, as rootView_ and as rootView.
            return new ActivityEthLeaderBoardBinding((RelativeLayout) rootView, bannerAdView,
                    btnBack, btnBottomTop, btnGlobalRanking, btnUserByRegion, imageCountry,
                    imageGlobal, layToolbar, rankLayoutMain, rankLayoutMain1, recyclerViewCountry,
                    recyclerViewUser, root, selectLayout, textLogin, textLogin1, title, view5);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into a readable
        // name. getResourceName would itself throw if the id were not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
