/*
 * Wraps the forgot-password layout with direct references to its root and eight child views, built
 * either by inflating the layout or by binding an existing view. Both inflate overloads end in
 * bind. bind resolves each id in a fixed order inside a labeled block and constructs the holder
 * only when all ids are found. The first missing id exits the block and is reported by its
 * resource name.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

public final class ActivityEthForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout sendPasswordResetLayout;

    @NonNull
    public final TextView sendPasswordResetLinkBtn;

    @NonNull
    public final TextView textCreateAccount;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvSubHeader;

    private ActivityEthForgotPasswordBinding(@NonNull RelativeLayout rootView_,
            @NonNull AppCompatEditText emailInput, @NonNull LottieAnimationView loader,
            @NonNull RelativeLayout rootView, @NonNull FrameLayout sendPasswordResetLayout,
            @NonNull TextView sendPasswordResetLinkBtn, @NonNull TextView textCreateAccount,
            @NonNull TextView textView, @NonNull AppCompatTextView tvLogin,
            @NonNull AppCompatTextView tvSubHeader) {
        this.rootView_ = rootView_;
        this.emailInput = emailInput;
        this.loader = loader;
        this.rootView = rootView;
        this.sendPasswordResetLayout = sendPasswordResetLayout;
        this.sendPasswordResetLinkBtn = sendPasswordResetLinkBtn;
        this.textCreateAccount = textCreateAccount;
        this.textView = textView;
        this.tvLogin = tvLogin;
        this.tvSubHeader = tvSubHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityEthForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEthForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a given parent still supplies layout params, and the add
        // below does the attaching. Calling with attachToParent true and a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_eth_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEthForgotPasswordBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.emailInput;
            // Lookups run in this order, so when several ids are missing only the first is
            // reported, for example emailInput ahead of loader.
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, because findChildViewById searches beneath
            // the root. If the root is not a RelativeLayout, a ClassCastException is thrown here,
            // but only after emailInput and loader were found.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.sendPasswordResetLayout;
            FrameLayout sendPasswordResetLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendPasswordResetLayout == null) {
                break missingId;
            }

            id = R.id.sendPasswordResetLinkBtn;
            TextView sendPasswordResetLinkBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendPasswordResetLinkBtn == null) {
                break missingId;
            }

            id = R.id.textCreateAccount;
            TextView textCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (textCreateAccount == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvSubHeader;
            AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHeader == null) {
                break missingId;
            }

            // rootView_ and rootView receive the same object.
            return new ActivityEthForgotPasswordBinding((RelativeLayout) rootView, emailInput,
                    loader, root, sendPasswordResetLayout, sendPasswordResetLinkBtn,
                    textCreateAccount, textView, tvLogin, tvSubHeader);
        }
        // This is reached only through a break. For example, if loader is missing, id still holds
        // R.id.loader and the message ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
