/*
 * View binding for the create-account screen's layout: it holds typed, non-null references to the
 * root RelativeLayout and to each listed child view, so the screen can use them without its own
 * findViewById calls. inflate builds the layout and passes it to bind. bind looks up each child by
 * id in a fixed order and, at the first one not found, throws with that id's resource name. A
 * binding is created only once every lookup succeeds, which is why every field can be final and
 * marked @NonNull.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityEthCreateAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field below points to the same view object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final CheckBox btnCheck;

  @NonNull
  public final AppCompatEditText contrySpinner;

  @NonNull
  public final TextView createAccountBtn;

  @NonNull
  public final FrameLayout createAccountBtnLayout;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText firstNameInput;

  @NonNull
  public final AppCompatEditText lastNameInput;

  @NonNull
  public final LinearLayout layCheck;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final EditText passwordConfirmInput;

  @NonNull
  public final LinearLayout passwordConfirmInputLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final AppCompatEditText referInput;

  /**
   * Same object as rootView_, reachable as a public field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTermOfCondition;

  @NonNull
  public final ImageView visiblePass;

  @NonNull
  public final ImageView visiblePassConfirm;

  /**
   * Private so instances come only from bind, which passes every view already checked for null.
   */
  private ActivityEthCreateAccountBinding(@NonNull RelativeLayout rootView_,
      @NonNull CheckBox btnCheck, @NonNull AppCompatEditText contrySpinner,
      @NonNull TextView createAccountBtn, @NonNull FrameLayout createAccountBtnLayout,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText firstNameInput,
      @NonNull AppCompatEditText lastNameInput, @NonNull LinearLayout layCheck,
      @NonNull LinearLayout llName, @NonNull LottieAnimationView loader,
      @NonNull EditText passwordConfirmInput, @NonNull LinearLayout passwordConfirmInputLayout,
      @NonNull EditText passwordInput, @NonNull LinearLayout passwordInputLayout,
      @NonNull AppCompatEditText referInput, @NonNull RelativeLayout rootView,
      @NonNull TextView textLogin, @NonNull TextView textView, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvSubHeader, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtTermOfCondition, @NonNull ImageView visiblePass,
      @NonNull ImageView visiblePassConfirm) {
    this.rootView_ = rootView_;
    this.btnCheck = btnCheck;
    this.contrySpinner = contrySpinner;
    this.createAccountBtn = createAccountBtn;
    this.createAccountBtnLayout = createAccountBtnLayout;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.layCheck = layCheck;
    this.llName = llName;
    this.loader = loader;
    this.passwordConfirmInput = passwordConfirmInput;
    this.passwordConfirmInputLayout = passwordConfirmInputLayout;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.referInput = referInput;
    this.rootView = rootView;
    this.textLogin = textLogin;
    this.textView = textView;
    this.tvLogin = tvLogin;
    this.tvSubHeader = tvSubHeader;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermOfCondition = txtTermOfCondition;
    this.visiblePass = visiblePass;
    this.visiblePassConfirm = visiblePassConfirm;
  }

  /**
   * Required by ViewBinding; returns the layout root, the view the screen sets as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout parameters are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the view passed
    // to bind is the inflated layout, not the parent; attachToParent true needs a non-null parent,
    // since addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_eth_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthCreateAccountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error message can name the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out of it to the throw below, and success returns
    // from inside it.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported even if later ones
      // are also absent.
      id = R.id.btnCheck;
      CheckBox btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.contrySpinner;
      AppCompatEditText contrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (contrySpinner == null) {
        break missingId;
      }

      id = R.id.createAccountBtn;
      TextView createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.createAccountBtnLayout;
      FrameLayout createAccountBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtnLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      AppCompatEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      AppCompatEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.lay_check;
      LinearLayout layCheck = ViewBindings.findChildViewById(rootView, id);
      if (layCheck == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.passwordConfirmInput;
      EditText passwordConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmInput == null) {
        break missingId;
      }

      id = R.id.passwordConfirmInputLayout;
      LinearLayout passwordConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      LinearLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.referInput;
      AppCompatEditText referInput = ViewBindings.findChildViewById(rootView, id);
      if (referInput == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException before the
      // remaining lookups instead of the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textLogin;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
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

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtTermOfCondition;
      TextView txtTermOfCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermOfCondition == null) {
        break missingId;
      }

      id = R.id.visiblePass;
      ImageView visiblePass = ViewBindings.findChildViewById(rootView, id);
      if (visiblePass == null) {
        break missingId;
      }

      // The resource id visiblePass_confirm is stored in the field visiblePassConfirm.
      id = R.id.visiblePass_confirm;
      ImageView visiblePassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (visiblePassConfirm == null) {
        break missingId;
      }

      // The root is passed twice, once cast for rootView_ and once as root, so both root fields
      // hold the same object.
      return new ActivityEthCreateAccountBinding((RelativeLayout) rootView, btnCheck, contrySpinner,
          createAccountBtn, createAccountBtnLayout, emailInput, firstNameInput, lastNameInput,
          layCheck, llName, loader, passwordConfirmInput, passwordConfirmInputLayout, passwordInput,
          passwordInputLayout, referInput, root, textLogin, textView, tvLogin, tvSubHeader,
          txtPrivacyPolicy, txtTermOfCondition, visiblePass, visiblePassConfirm);
    }
    // Reached only after a break; getResourceName turns the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking any required view fails here at bind time
    // rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
