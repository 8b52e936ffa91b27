/*
 * Compound row view that inflates its own layout and offers setters, taking resource ids, for an
 * icon, two texts and a divider's visibility.
 */
package com.calculator.velrevel.calculator2.ui.select_security;

import galbetor.ReservedSlot80;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.velrevel.databinding.LayoutSecurityItemBinding;

public final class SecurityItemView extends ConstraintLayout {

    private final LayoutSecurityItemBinding binding;


    public SecurityItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true makes the inflated views children of this ConstraintLayout.
        LayoutSecurityItemBinding inflate = LayoutSecurityItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    public SecurityItemView(Context context, AttributeSet attrs, int mask, ReservedSlot80 marker) {
        // Bit 2 of mask drops attrs: mask 2 passes null, while mask 0 passes attrs through.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void setDividerVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        binding.imageView3.setVisibility(visibility);
    }

    /**
     * Both text setters take string resource ids rather than strings.
     */
    public final void setContent(int content) {
        binding.titleText.setText(content);
    }

    public final void setIcon(int icon) {
        binding.imageView2.setImageResource(icon);
    }

    public final void setTitle(int title) {
        binding.subtitleText.setText(title);
    }
}
