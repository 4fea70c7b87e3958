/*
 * Turns an input layout's end icon into a show/hide password switch for its EditText. The layout
 * hands over the field through setEditText, which syncs visibility at once. Clicks go to an
 * EyeClickListener tied to this delegate, and the checked state is read back from whether a
 * PasswordTransformationMethod is installed. hidePassword always masks, while
 * restorePasswordTransformation masks only fields whose input type is a password variation.
 */
package fer.amiya.amiyahooks.core;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import fer.amiya.amiyahooks.R;

/**
 * EndIcon显示为开关.
 */
public final class PasswordToggleDelegate extends EndIconDelegate {
    /** 围绕的编辑框. */
    public EditText editText;
    /** 图标资源. */
    public int endIconRes = R.drawable.design_password_eye;

    /**
     * 构建.
     */
    public PasswordToggleDelegate(InputLayout layout, int endIconDrawableId) {
        super(layout);
        // Zero means no custom drawable, so the default eye icon is kept.
        if (endIconDrawableId != 0) {
            this.endIconRes = endIconDrawableId;
        }
    }

    @Override
    public final void initialize() {
        updatePasswordVisibility();
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconDrawableRes() {
        return endIconRes;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isIconActivatable() {
        return true;
    }

    @Override
    public final boolean isIconChecked() {
        // With no field attached, the icon counts as checked; otherwise checked means the text is
        // visible, that is, no masking transformation is set.
        return editText == null ||
                !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * 点击之后的效果.
     */
    public final EyeClickListener clickListener = new EyeClickListener(this, 2);

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        updatePasswordVisibility();
    }

    @Override
    public final void restorePasswordTransformation() {
        if (editText == null) {
            return;
        }
        // The mask keeps only the variation bits, so TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD reduces to TYPE_TEXT_VARIATION_PASSWORD and matches, while
        // a plain text field does not.
        int variation = editText.getInputType() & InputType.TYPE_MASK_VARIATION;
        if (variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        // Unlike restorePasswordTransformation, this masks the field whatever its input type.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
