/*
 * Builds a calculator keypad as a ViewGroup that creates every button in code, keeps a reference
 * to each in a field and positions them itself. The constructor adds two wide toggle buttons
 * first, then the keys in row-major order, styling each through one of five helpers and hiding
 * alternate keys with GONE. onMeasure derives a square cell from five columns and seven rows of
 * the height left above bottomMargin, and stores cellSize, offsetX, offsetY and toggleWidth.
 * onLayout reads those fields, so it relies on a measure pass having run first. It places the
 * toggles in the top row and the other visible children five per row, then on its first pass
 * scales and shifts the whole group once.
 */
package com.calculator.velrevel.calculator2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.R;

import java.util.Locale;

/**
 * Special {@link android.view.ViewGroup} that lays out calculator buttons.
 */
public final class CalculatorButtonsView extends ViewGroup {

    /**
     * Row count used to divide the height left after bottomMargin; row 0 holds the toggles, and
     * the constructor's visible keys fill rows 1 to 6 at five per row.
     */
    public final int rows;

    /**
     * Keys per row: onMeasure divides the width by it, and onLayout starts a new row after this
     * many visible children.
     */
    public final int columns;

    /**
     * Pixel gap for the toggle row: one margin left of toggleInv, one right of toggleMode and two
     * between them.
     */
    public final int margin;

    /**
     * Pixels at the bottom excluded from the row height, then added back into the first-pass
     * vertical translation.
     */
    public final int bottomMargin;

    /**
     * True until the first onLayout applies the one-time scale and translation; setFirst(true)
     * makes the next layout pass apply them again.
     */
    public boolean first;

    public CalculatorButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0      /* no default style */);
        rows = 7;
        columns = 5;
        // getDimensionPixelSize gives both margins as whole pixels, read once here.
        this.margin = getResources().getDimensionPixelSize(2131165740);
        this.bottomMargin = getResources().getDimensionPixelSize(2131165579);
        this.first = true;

        // The toggles must be added first: onMeasure and onLayout treat child indexes 0 and 1 as
        // the wide top-row buttons and start the key grid at index 2, so add order is grid order.
        TextView toggleInv = new TextView(context);
        setToggleInv(toggleInv);
        // styleFunctionUpper uppercases this label, unlike the other helpers.
        styleFunctionUpper(toggleInv, 2131952837, R.id.toggle_inv);
        addView(toggleInv, this.newLayoutParams());

        TextView toggleMode = new TextView(context);
        setToggleMode(toggleMode);
        styleFunctionUpper(toggleMode, 2131953007, R.id.toggle_mode);
        addView(toggleMode, this.newLayoutParams());

        TextView funSin = new TextView(context);
        setFunSin(funSin);
        styleFunction(funSin, R.string.fun_sin, R.id.fun_sin);
        addView(funSin, this.newLayoutParams());

        // Each inverse key is added right after its base key and starts GONE, so onLayout gives it
        // the cell of the next visible key; swapping which one of a pair is visible leaves every
        // other key where it was.
        TextView funArcsin = new TextView(context);
        setFunArcsin(funArcsin);
        styleFunction(funArcsin, R.string.fun_arcsin, R.id.fun_arcsin);
        funArcsin.setVisibility(View.GONE);
        addView(funArcsin, this.newLayoutParams());

        TextView funCos = new TextView(context);
        setFunCos(funCos);
        styleFunction(funCos, R.string.fun_cos, R.id.fun_cos);
        addView(funCos, this.newLayoutParams());

        TextView funArccos = new TextView(context);
        setFunArccos(funArccos);
        styleFunction(funArccos, R.string.fun_arccos, R.id.fun_arccos);
        funArccos.setVisibility(View.GONE);
        addView(funArccos, this.newLayoutParams());

        TextView funTan = new TextView(context);
        setFunTan(funTan);
        styleFunction(funTan, R.string.fun_tan, R.id.fun_tan);
        addView(funTan, this.newLayoutParams());

        TextView funArctan = new TextView(context);
        setFunArctan(funArctan);
        styleFunction(funArctan, R.string.fun_arctan, R.id.fun_arctan);
        funArctan.setVisibility(View.GONE);
        addView(funArctan, this.newLayoutParams());

        TextView funLn = new TextView(context);
        setFunLn(funLn);
        styleFunction(funLn, R.string.fun_ln, R.id.fun_ln);
        addView(funLn, this.newLayoutParams());

        TextView funExp = new TextView(context);
        setFunExp(funExp);
        styleFunction(funExp, R.string.fun_exp, R.id.fun_exp);
        funExp.setVisibility(View.GONE);
        addView(funExp, this.newLayoutParams());

        TextView funLog = new TextView(context);
        setFunLog(funLog);
        styleFunction(funLog, R.string.fun_log, R.id.fun_log);
        addView(funLog, this.newLayoutParams());

        TextView fun10pow = new TextView(context);
        setFun10pow(fun10pow);
        styleFunction(fun10pow, R.string.fun_10pow, R.id.fun_10pow);
        fun10pow.setVisibility(View.GONE);
        addView(fun10pow, this.newLayoutParams());

        TextView opPow = new TextView(context);
        setOpPow(opPow);
        styleFunction(opPow, R.string.op_pow, R.id.op_pow);
        addView(opPow, this.newLayoutParams());

        TextView opPct = new TextView(context);
        setOpPct(opPct);
        styleOperator(opPct, R.string.op_pct, R.id.op_pct);
        addView(opPct, this.newLayoutParams());

        TextView lparen = new TextView(context);
        setLparen(lparen);
        styleOperator(lparen, R.string.lparen, R.id.lparen);
        addView(lparen, this.newLayoutParams());

        TextView rparen = new TextView(context);
        setRparen(rparen);
        styleOperator(rparen, R.string.rparen, R.id.rparen);
        addView(rparen, this.newLayoutParams());

        // Delete is an ImageView; ScaleType.CENTER draws the icon at its own size, centred and
        // unscaled.
        ImageView del = new ImageView(context);
        setDel(del);
        del.setBackgroundResource(2131231917);
        del.setImageResource(2131231445);
        del.setScaleType(ImageView.ScaleType.CENTER);
        del.setFocusable(true);
        del.setClickable(true);
        del.setId(R.id.del);
        addView(del, this.newLayoutParams());

        // clr is styled inline with the same font, colour list and final 24 sp size as
        // styleOperator. It starts GONE right after del, so showing clr while hiding del puts it
        // in del's cell.
        TextView clr = new TextView(context);
        setClr(clr);
        clr.setIncludeFontPadding(false);
        clr.setBackgroundResource(2131231917);
        clr.setTypeface(ResourcesCompat.getFont(clr.getContext(), R.font.rubik_medium));
        clr.setText(clr.getResources().getString(R.string.clr));
        clr.setTextColor(ContextCompat.getColorStateList(clr.getContext(), R.color.color_calculator_operator));
        clr.setTextSize(36.0f);
        clr.setFocusable(true);
        clr.setClickable(true);
        clr.setId(R.id.clr);
        clr.setMinWidth(0);
        clr.setMinHeight(0);

        clr.setGravity(Gravity.CENTER);
        // This second size replaces the 36 sp set above, so clr renders at 24 sp.
        clr.setTextSize(24.0f);
        clr.setVisibility(View.GONE);
        addView(clr, this.newLayoutParams());

        TextView opFact = new TextView(context);
        setOpFact(opFact);
        styleFunction(opFact, R.string.op_fact, R.id.op_fact);
        addView(opFact, this.newLayoutParams());

        TextView digit7 = new TextView(context);
        setDigit_7(digit7);
        styleDigit(digit7, R.string.digit_7, R.id.digit_7);
        addView(digit7, this.newLayoutParams());

        TextView digit8 = new TextView(context);
        setDigit_8(digit8);
        styleDigit(digit8, R.string.digit_8, R.id.digit_8);
        addView(digit8, this.newLayoutParams());

        TextView digit9 = new TextView(context);
        setDigit_9(digit9);
        styleDigit(digit9, R.string.digit_9, R.id.digit_9);
        addView(digit9, this.newLayoutParams());

        TextView opDiv = new TextView(context);
        setOpDiv(opDiv);
        styleLargeOperator(opDiv, R.string.op_div, R.id.op_div);
        // Replaces the 36 sp from styleLargeOperator, making division larger than the other large
        // operators.
        opDiv.setTextSize(42);
        addView(opDiv, this.newLayoutParams());

        TextView opSqrt = new TextView(context);
        setOpSqrt(opSqrt);
        styleFunction(opSqrt, R.string.op_sqrt, R.id.op_sqrt);
        addView(opSqrt, this.newLayoutParams());

        // opSqr pairs with opSqrt the same way the inverse trig keys pair with their base keys.
        TextView opSqr = new TextView(context);
        setOpSqr(opSqr);
        styleFunction(opSqr, R.string.op_sqr, R.id.op_sqr);
        opSqr.setVisibility(View.GONE);
        addView(opSqr, this.newLayoutParams());

        TextView digit4 = new TextView(context);
        setDigit_4(digit4);
        styleDigit(digit4, R.string.digit_4, R.id.digit_4);
        addView(digit4, this.newLayoutParams());

        TextView digit5 = new TextView(context);
        setDigit_5(digit5);
        styleDigit(digit5, R.string.digit_5, R.id.digit_5);
        addView(digit5, this.newLayoutParams());

        TextView digit6 = new TextView(context);
        setDigit_6(digit6);
        styleDigit(digit6, R.string.digit_6, R.id.digit_6);
        addView(digit6, this.newLayoutParams());

        TextView opMul = new TextView(context);
        setOpMul(opMul);
        styleLargeOperator(opMul, R.string.op_mul, R.id.op_mul);
        addView(opMul, this.newLayoutParams());

        TextView constPi = new TextView(context);
        setConstPi(constPi);
        styleFunction(constPi, R.string.const_pi, R.id.const_pi);
        addView(constPi, this.newLayoutParams());

        TextView digit1 = new TextView(context);
        setDigit_1(digit1);
        styleDigit(digit1, R.string.digit_1, R.id.digit_1);
        addView(digit1, this.newLayoutParams());

        TextView digit2 = new TextView(context);
        setDigit_2(digit2);
        styleDigit(digit2, R.string.digit_2, R.id.digit_2);
        addView(digit2, this.newLayoutParams());

        TextView digit3 = new TextView(context);
        setDigit_3(digit3);
        styleDigit(digit3, R.string.digit_3, R.id.digit_3);
        addView(digit3, this.newLayoutParams());

        TextView opSub = new TextView(context);
        setOpSub(opSub);
        styleLargeOperator(opSub, R.string.op_sub, R.id.op_sub);
        addView(opSub, this.newLayoutParams());

        TextView constE = new TextView(context);
        setConstE(constE);
        styleFunction(constE, R.string.const_e, R.id.const_e);
        addView(constE, this.newLayoutParams());

        TextView digit0 = new TextView(context);
        setDigit_0(digit0);
        styleDigit(digit0, R.string.digit_0, R.id.digit_0);
        addView(digit0, this.newLayoutParams());

        TextView decPoint = new TextView(context);
        setDecPoint(decPoint);
        styleDigit(decPoint, R.string.dec_point, R.id.dec_point);
        addView(decPoint, this.newLayoutParams());

        // eq matches styleLargeOperator in font and size but uses the input colour list and its
        // own background resource.
        TextView eq = new TextView(context);
        setEq(eq);
        eq.setIncludeFontPadding(false);
        eq.setBackgroundResource(2131231915);
        eq.setTypeface(ResourcesCompat.getFont(eq.getContext(), R.font.rubik_bold));
        eq.setText(eq.getResources().getString(R.string.eq));
        eq.setTextColor(ContextCompat.getColorStateList(eq.getContext(), R.color.color_calculator_input));
        eq.setTextSize(36.0f);
        eq.setFocusable(true);
        eq.setClickable(true);
        eq.setId(R.id.eq);
        eq.setMinWidth(0);
        eq.setMinHeight(0);

        eq.setGravity(Gravity.CENTER);
        addView(eq, this.newLayoutParams());

        TextView opAdd = new TextView(context);
        setOpAdd(opAdd);
        styleLargeOperator(opAdd, R.string.op_add, R.id.op_add);
        addView(opAdd, this.newLayoutParams());
    }

    /**
     * All five style helpers set the id and make the view focusable and clickable, and differ only
     * in font, colour list, text size and letter case. setTextSize(float) takes sp, so sizes
     * follow the user's font scale.
     */
    public final void styleOperator(TextView operator, int textRes, int id) {
        operator.setIncludeFontPadding(false);
        operator.setBackgroundResource(2131231917);
        operator.setTypeface(ResourcesCompat.getFont(operator.getContext(), R.font.rubik_medium));
        operator.setText(operator.getResources().getString(textRes));
        operator.setTextColor(ContextCompat.getColorStateList(operator.getContext(), R.color.color_calculator_operator));
        operator.setTextSize(24.0f);
        operator.setFocusable(true);
        operator.setClickable(true);
        operator.setId(id);
        operator.setMinWidth(0);
        operator.setMinHeight(0);

        operator.setGravity(Gravity.CENTER);
    }

    /**
     * Function keys use the medium font, the function colour list and 18 sp.
     */
    public final void styleFunction(TextView function, int textRes, int id) {
        function.setIncludeFontPadding(false);
        function.setBackgroundResource(2131231917);
        function.setTypeface(ResourcesCompat.getFont(function.getContext(), R.font.rubik_medium));
        function.setText(function.getResources().getString(textRes));
        function.setTextColor(ContextCompat.getColorStateList(function.getContext(), R.color.color_calculator_fun));
        function.setTextSize(18.0f);
        function.setFocusable(true);
        function.setClickable(true);
        function.setId(id);
        function.setMinWidth(0);
        function.setMinHeight(0);

        function.setGravity(Gravity.CENTER);
    }

    /**
     * Both dimensions are MATCH_PARENT, but onMeasure builds child specs from cellSize and
     * toggleWidth without reading these params.
     */
    public final LayoutParams newLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Used for the digits and the decimal point: input colour list at 24 sp.
     */
    public final void styleDigit(TextView function, int textRes, int id) {
        function.setIncludeFontPadding(false);
        function.setBackgroundResource(2131231917);
        function.setTypeface(ResourcesCompat.getFont(function.getContext(), R.font.rubik_medium));
        function.setText(function.getResources().getString(textRes));
        function.setTextColor(ContextCompat.getColorStateList(function.getContext(), R.color.color_calculator_input));
        function.setTextSize(24.0f);
        function.setFocusable(true);
        function.setClickable(true);
        function.setId(id);
        function.setMinWidth(0);
        function.setMinHeight(0);

        function.setGravity(Gravity.CENTER);
    }

    /**
     * Used for add, subtract, multiply and divide: bold font at 36 sp, operator colour list.
     */
    public final void styleLargeOperator(TextView operator, int textRes, int id) {
        operator.setIncludeFontPadding(false);
        operator.setBackgroundResource(2131231917);
        operator.setTypeface(ResourcesCompat.getFont(operator.getContext(), R.font.rubik_bold));
        operator.setText(operator.getResources().getString(textRes));
        operator.setTextColor(ContextCompat.getColorStateList(operator.getContext(), R.color.color_calculator_operator));
        operator.setTextSize(36.0f);
        operator.setFocusable(true);
        operator.setClickable(true);
        operator.setId(id);
        operator.setMinWidth(0);
        operator.setMinHeight(0);

        operator.setGravity(Gravity.CENTER);
    }

    public final void styleFunctionUpper(TextView function, int textRes, int id) {
        function.setIncludeFontPadding(false);
        function.setBackgroundResource(2131231917);
        function.setTypeface(ResourcesCompat.getFont(function.getContext(), R.font.rubik_medium));
        // Locale.ROOT keeps the uppercasing independent of the device language.
        String text = function.getResources().getString(textRes);
        text = text.toUpperCase(Locale.ROOT);
        function.setText(text);
        function.setTextColor(ContextCompat.getColorStateList(function.getContext(), R.color.color_calculator_input));
        function.setTextSize(18.0f);
        function.setFocusable(true);
        function.setClickable(true);
        function.setId(id);
        function.setMinWidth(0);
        function.setMinHeight(0);

        function.setGravity(Gravity.CENTER);
    }

    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    public final TextView getClr() {
        return this.clr;
    }

    public final TextView getConstE() {
        return this.constE;
    }

    public final TextView getConstPi() {
        return this.constPi;
    }

    public final TextView getDecPoint() {
        return this.decPoint;
    }

    public final ImageView getDel() {
        return this.del;
    }

    public final TextView getDigit_0() {
        return this.digit0;
    }

    public final TextView getDigit_1() {
        return this.digit1;
    }

    public final TextView getDigit_2() {
        return this.digit2;
    }

    public final TextView getDigit_3() {
        return this.digit3;
    }

    public final TextView getDigit_4() {
        return this.digit4;
    }

    public final TextView getDigit_5() {
        return this.digit5;
    }

    public final TextView getDigit_6() {
        return this.digit6;
    }

    public final TextView getDigit_7() {
        return this.digit7;
    }

    public final TextView getDigit_8() {
        return this.digit8;
    }

    public final TextView getDigit_9() {
        return this.digit9;
    }

    public final TextView getEq() {
        return this.eq;
    }

    public final TextView getFun10pow() {
        return this.fun10pow;
    }

    public final TextView getFunArccos() {
        return this.funArccos;
    }

    public final TextView getFunArcsin() {
        return this.funArcsin;
    }

    public final TextView getFunArctan() {
        return this.funArctan;
    }

    public final TextView getFunCos() {
        return this.funCos;
    }

    public final TextView getFunExp() {
        return this.funExp;
    }

    public final TextView getFunLn() {
        return this.funLn;
    }

    public final TextView getFunLog() {
        return this.funLog;
    }

    public final TextView getFunSin() {
        return this.funSin;
    }

    public final TextView getFunTan() {
        return this.funTan;
    }

    public final TextView getLparen() {
        return this.lparen;
    }

    public final TextView getOpAdd() {
        return this.opAdd;
    }

    public final TextView getOpDiv() {
        return this.opDiv;
    }

    public final TextView getOpFact() {
        return this.opFact;
    }

    public final TextView getOpMul() {
        return this.opMul;
    }

    public final TextView getOpPct() {
        return this.opPct;
    }

    public final TextView getOpPow() {
        return this.opPow;
    }

    public final TextView getOpSqr() {
        return this.opSqr;
    }

    public final TextView getOpSqrt() {
        return this.opSqrt;
    }

    public final TextView getOpSub() {
        return this.opSub;
    }

    public final TextView getRparen() {
        return this.rparen;
    }

    public final TextView getToggleInv() {
        return this.toggleInv;
    }

    public final TextView getToggleMode() {
        return this.toggleMode;
    }

    /**
     * Positions children from the fields onMeasure stored and ignores l, t, r and b. Toggles go in
     * row 0; the remaining children are walked by index and placed cell by cell from row 1.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // This local shadows the field: in the loop it holds 2x+1, the number of offsetX gaps left
        // of column x, and the first-pass block reuses it for the column width.
        int columns;
        // With width 1000 and margin 10, toggleWidth is 480: toggleInv spans 10 to 490 and
        // toggleMode 510 to 990, leaving 10 px at each side and 20 between.
        this.toggleInv.layout(this.margin,
                this.offsetY, this.margin +
                this.toggleWidth, this.offsetY + this.cellSize);
        this.toggleMode.layout(this.margin * 3 + this.toggleWidth, this.offsetY,
                this.margin * 3 + this.toggleWidth * 2, this.offsetY + this.cellSize);
        // The cursor starts at column 0 of row 1 because row 0 belongs to the toggles.
        int x = 0;
        int y = 1;
        int childCount = this.getChildCount();
        if (2 < childCount) {
            int index = 2;
            while (true) {
                int next = index + 1;
                View child = this.getChildAt(index);
                columns = x * 2 + 1;
                int nextY = y * 2 + 1;
                // Each cell is centred in its column and row. With cellSize 200, offsetX 0 and
                // offsetY 25, row 1 spans 275 to 475 while the toggles in row 0 span 25 to 225, so
                // every row is 250 tall.
                child.layout(this.cellSize * x + columns * this.offsetX,
                        this.cellSize * y + nextY * this.offsetY,
                        this.cellSize * (x + 1) + columns * this.offsetX,
                        this.cellSize * (y + 1) + nextY * this.offsetY);
                // hidden buttons do not take up a grid cell
                if (child.getVisibility() == View.VISIBLE) {
                    // The check is for VISIBLE, so INVISIBLE children also leave the cursor in
                    // place and share bounds with the next key.
                    ++x;
                }
                // The fifth visible key raises x to 5, which wraps the cursor to column 0 of the
                // next row.
                if (x >= this.columns) {
                    x = 0;
                    ++y;
                }
                if (next >= childCount) {
                    break;
                }
                index = next;
            }
        }

        // one-time scale and shift of the whole grid on the first layout pass
        if (this.first) {
            // Cleared before the transform, so later passes keep the scale and translation
            // computed here even if the measured size changes.
            this.first = false;
            // Column width, for example 1000 / 5 = 200.
            columns = this.getMeasuredWidth() / this.columns;
            int rows = (this.getMeasuredHeight() - this.bottomMargin) / this.rows;
            // The children's scaleY of 0.8928572 is about 1.25 / 1.4, so each button's net
            // vertical scale, 1.4 × 0.8928572, is about 1.25 and matches the horizontal scale.
            float scaleX = 1.25F;
            float scaleY = 1.4F;
            this.setScaleX(scaleX);
            this.setScaleY(scaleY);
            // With a column width of 200: -200 × 1.25 / 2 = -125 px.
            this.setTranslationX((float) (0 - columns) * scaleX / (float) 2);
            // With height 1500 and bottomMargin 100, the row height is 200: (-400 × 1.4 + 100) / 2
            // = -230 px.
            this.setTranslationY(((float) (0 - rows * 2) * scaleY
                    + (float) this.bottomMargin) / (float) 2);
            // Every child, toggles included, gets the same counter-scale.
            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                this.getChildAt(i).setScaleX(1.0F);
                this.getChildAt(i).setScaleY(0.8928572F);
            }
        }

    }

    /**
     * Sizes the square key cells, then measures every child to an exact size from those values.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call sets the measured width and height from the specs, which the lines
        // below read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the width minus two margins, so the two toggles plus four margins fill the width
        // exactly.
        this.toggleWidth = this.getMeasuredWidth() / 2 - this.margin * 2;
        int cellWidth = this.getMeasuredWidth() / this.columns;
        int cellHeight = (this.getMeasuredHeight() - this.bottomMargin) / this.rows;
        // The smaller side makes the cell square. With width 1000, height 1850 and bottomMargin
        // 100, cellWidth is 200 and cellHeight 250, so cellSize is 200.
        this.cellSize = Math.min(cellWidth, cellHeight);
        // Splits the unused space evenly on both sides of the cell; in that example offsetX is 0
        // and offsetY is (250 - 200) / 2 = 25.
        this.offsetX = (cellWidth - this.cellSize) / 2;
        this.offsetY = (cellHeight - this.cellSize) / 2;
        // the first two children are the wide toggle buttons
        int measured = 0;
        do {
            ++measured;
            // A nonnegative child size makes getChildMeasureSpec return an EXACTLY spec of that
            // size whatever the parent spec, so each toggle measures toggleWidth by cellSize.
            this.getChildAt(measured - 1).measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, this.toggleWidth), ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, this.cellSize));
        } while (measured < 2);

        int childCount = this.getChildCount();
        if (2 < childCount) {
            int index = 2;
            do {
                // Every key child, GONE ones included, is measured as a cellSize square.
                this.getChildAt(index).measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, this.cellSize), ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, this.cellSize));
                ++index;
            } while (index < childCount);
        }

    }

    /**
     * Setters only replace the stored reference. They do not add, remove or reorder children, so
     * grid placement still follows child index, except for toggleInv and toggleMode, which
     * onLayout positions through these fields.
     */
    public final void setClr(TextView view) {
        this.clr = view;
    }

    public final void setConstE(TextView view) {
        this.constE = view;
    }

    public final void setConstPi(TextView view) {
        this.constPi = view;
    }

    public final void setDecPoint(TextView view) {
        this.decPoint = view;
    }

    public final void setDel(ImageView view) {
        this.del = view;
    }

    public final void setDigit_0(TextView view) {
        this.digit0 = view;
    }

    public final void setDigit_1(TextView view) {
        this.digit1 = view;
    }

    public final void setDigit_2(TextView view) {
        this.digit2 = view;
    }

    public final void setDigit_3(TextView view) {
        this.digit3 = view;
    }

    public final void setDigit_4(TextView view) {
        this.digit4 = view;
    }

    public final void setDigit_5(TextView view) {
        this.digit5 = view;
    }

    public final void setDigit_6(TextView view) {
        this.digit6 = view;
    }

    public final void setDigit_7(TextView view) {
        this.digit7 = view;
    }

    public final void setDigit_8(TextView view) {
        this.digit8 = view;
    }

    public final void setDigit_9(TextView view) {
        this.digit9 = view;
    }

    public final void setEq(TextView view) {
        this.eq = view;
    }

    /**
     * Setting true makes the next onLayout recompute the group scale and translation from the
     * current measured size.
     */
    public final void setFirst(boolean first) {
        this.first = first;
    }

    public final void setFun10pow(TextView view) {
        this.fun10pow = view;
    }

    public final void setFunArccos(TextView view) {
        this.funArccos = view;
    }

    public final void setFunArcsin(TextView view) {
        this.funArcsin = view;
    }

    public final void setFunArctan(TextView view) {
        this.funArctan = view;
    }

    public final void setFunCos(TextView view) {
        this.funCos = view;
    }

    public final void setFunExp(TextView view) {
        this.funExp = view;
    }

    public final void setFunLn(TextView view) {
        this.funLn = view;
    }

    public final void setFunLog(TextView view) {
        this.funLog = view;
    }

    public final void setFunSin(TextView view) {
        this.funSin = view;
    }

    public final void setFunTan(TextView view) {
        this.funTan = view;
    }

    public final void setLparen(TextView view) {
        this.lparen = view;
    }

    public final void setOpAdd(TextView view) {
        this.opAdd = view;
    }

    public final void setOpDiv(TextView view) {
        this.opDiv = view;
    }

    public final void setOpFact(TextView view) {
        this.opFact = view;
    }

    public final void setOpMul(TextView view) {
        this.opMul = view;
    }

    public final void setOpPct(TextView view) {
        this.opPct = view;
    }

    public final void setOpPow(TextView view) {
        this.opPow = view;
    }

    public final void setOpSqr(TextView view) {
        this.opSqr = view;
    }

    public final void setOpSqrt(TextView view) {
        this.opSqrt = view;
    }

    public final void setOpSub(TextView view) {
        this.opSub = view;
    }

    public final void setRparen(TextView view) {
        this.rparen = view;
    }

    public final void setToggleInv(TextView view) {
        this.toggleInv = view;
    }

    public final void setToggleMode(TextView view) {
        this.toggleMode = view;
    }

    /**
     * Side of the square cell in pixels, set by onMeasure and read by onLayout.
     */
    public int cellSize;

    /**
     * Horizontal padding on each side of a cell within its column, (cellWidth - cellSize) / 2.
     */
    public int offsetX;

    /**
     * Vertical padding on each side of a cell within its row, also the top gap of the toggle row.
     */
    public int offsetY;

    /**
     * Width given to each toggle by onMeasure and onLayout.
     */
    public int toggleWidth;

    /**
     * Read directly by onLayout, unlike the key fields, which layout reaches only through child
     * order.
     */
    public TextView toggleInv;

    public TextView toggleMode;

    public TextView funSin;

    public TextView funArcsin;

    public TextView funCos;

    public TextView funArccos;

    public TextView funTan;

    public TextView funArctan;

    public TextView funLn;

    public TextView funExp;

    public TextView funLog;

    public TextView fun10pow;

    public TextView opPow;

    public TextView opPct;

    public TextView lparen;

    public TextView rparen;

    public ImageView del;

    public TextView clr;

    public TextView opFact;

    public TextView digit7;

    public TextView digit8;

    public TextView digit9;

    public TextView opDiv;

    public TextView opSqrt;

    public TextView opSqr;

    public TextView digit4;

    public TextView digit5;

    public TextView digit6;

    public TextView opMul;

    public TextView constPi;

    public TextView digit1;

    public TextView digit2;

    public TextView digit3;

    public TextView opSub;

    public TextView constE;

    public TextView digit0;

    public TextView decPoint;

    public TextView eq;

    public TextView opAdd;

}
