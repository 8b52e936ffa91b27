/*
 * Card that shows an air quality value with its level title, description and a coloured rod
 * indicator. setContent drives everything: it shows or hides the card, writes the number and
 * pushes the value to the rod. It also looks up the title and description in resource arrays using
 * the index from getAqiLevelIndex, whose bands line up with the rod's 50/100/150/200/300 marks.
 */
package info.garlalix.weather.ui.ui.aqi;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.LayoutAirQualityBinding;

public final class AqiInfoView extends ConstraintLayout {

    private final LayoutAirQualityBinding binding;

    public AqiInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutAirQualityBinding inflate = LayoutAirQualityBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflate;
    }

    // Maps an AQI value to a level index from 0 to 5.
    private final int getAqiLevelIndex(int i) {
        // Zero and negative values, including -999, fall into the first level.
        if (i <= 0) {
            return 0;
        }
        // Division plus the exact-multiple step gives 1-50→0, 51-100→1, 101-150→2 and 151-200→3.
        // The decrement above 4 merges 201-300 into 4 (250→5→4, 300→6→5→4), and 301 or more ends
        // at 5 through the cap.
        int i2 = i / 50;
        if (i % 50 == 0) {
            i2--;
        }
        if (i2 > 4) {
            i2--;
        }
        return i2 > 5 ? 5 : i2;
    }

    private final String getAqiDescription(int i) {
        String str;
        String[] stringArray = getResources().getStringArray(R.array._aqi_descriptions);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray….array._aqi_descriptions)");
        int levelIndex = getAqiLevelIndex(i);
        // An array with fewer entries than the index yields an empty string instead of an index
        // error.
        if (levelIndex < stringArray.length) {
            str = stringArray[levelIndex];
            Intrinsics.checkNotNullExpressionValue(str, "{\n            aqiDescArray[aqiPosition]\n        }");
        } else {
            str = "";
        }
        return str;
    }

    private final String getAqiTitle(int i) {
        String str;
        String[] stringArray = getResources().getStringArray(R.array._aqi_titles);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array._aqi_titles)");
        int levelIndex = getAqiLevelIndex(i);
        if (levelIndex < stringArray.length) {
            str = stringArray[levelIndex];
            Intrinsics.checkNotNullExpressionValue(str, "{\n            aqiTitleArray[aqiPosition]\n        }");
        } else {
            str = "";
        }
        return str;
    }

    private static final void updateRodAqi(AqiInfoView aqiInfoView, int i) {
        Intrinsics.checkNotNullParameter(aqiInfoView, "");
        aqiInfoView.binding.rodView.setAqi(i);
    }

    public final void setContent(int i) {
        // -999 hides the card, but the rest still runs, so the views are filled with that value
        // anyway.
        if (i == -999) {
            this.binding.getRoot().setVisibility(8);
        } else {
            this.binding.getRoot().setVisibility(0);
        }
        this.binding.tvAirQuality.setText(String.valueOf(i));
        // setAqi scales by the rod's width, which is 0 until the rod is measured. Posting queues
        // the call on the view's message queue instead of running it now.
        this.binding.rodView.post(() -> updateRodAqi(this, i));
        this.binding.tvAirLevel.setText(getAqiTitle(i));
        this.binding.tvAirDesc.setText(getAqiDescription(i));
    }
}
