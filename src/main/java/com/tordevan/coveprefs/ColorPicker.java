/*
 * Keeps one ARGB colour in step across a swatch, a hex field and HSV bars. Every change, whether
 * from setColor, a bar or the text, goes through show, which stores the colour, repaints the
 * controls and tells the listener. onFinishInflate must run first, as the other methods use the
 * views it finds.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Locale;

/**
 * The colour picker of the colour dialogs (layout coveprefs_color_picker): a swatch, the colour
 * as #AARRGGBB text, and hue, saturation and value bars. Each control follows the others.
 */
public class ColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener, TextWatcher {
    /** Flags of setWidgets and app:coveprefs_colorPickerWidgets: which controls show. */
    public static final int WIDGET_HSV = 1;
    /**
     * The flags are bits and combine, e.g. 3 shows both.
     */
    public static final int WIDGET_HEX = 2;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private View swatch;
    private EditText hex;
    private SeekBar hue;
    private SeekBar saturation;
    private SeekBar value;
    private int color;
    /**
     * True only while show writes into the controls.
     */
    private boolean updating;
    private OnColorChangedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        swatch = findViewById(R.id.coveprefs_swatch);
        hex = findViewById(R.id.coveprefs_hex);
        hue = findViewById(R.id.coveprefs_hueSelector);
        ViewGroup saturationValue = findViewById(R.id.coveprefs_saturationValueSelector);
        // The saturation bar must be the container's first child and the value bar its second.
        saturation = (SeekBar) saturationValue.getChildAt(0);
        value = (SeekBar) saturationValue.getChildAt(1);
        hex.addTextChangedListener(this);
        hue.setOnSeekBarChangeListener(this);
        saturation.setOnSeekBarChangeListener(this);
        value.setOnSeekBarChangeListener(this);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        show(color, true, true);
    }

    public void setWidgets(int widgets) {
        findViewById(R.id.coveprefs_hsv).setVisibility((widgets & WIDGET_HSV) != 0 ? VISIBLE : GONE);
        int hexVisibility = (widgets & WIDGET_HEX) != 0 ? VISIBLE : GONE;
        hex.setVisibility(hexVisibility);
        findViewById(R.id.coveprefs_hex_hashmark).setVisibility(hexVisibility);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private void show(int color, boolean bars, boolean text) {
        this.color = color;
        updating = true;
        swatch.setBackgroundColor(color);
        if (bars) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Hue runs from 0 to 360 degrees; saturation and value are scaled to 0 to 100, e.g.
            // opaque green 0xff00ff00 gives 120, 100, 100.
            hue.setProgress(Math.round(hsv[0]));
            saturation.setProgress(Math.round(hsv[1] * 100));
            value.setProgress(Math.round(hsv[2] * 100));
        }
        if (text) {
            // Eight lowercase digits including alpha, e.g. opaque red gives ffff0000; a negative
            // int prints as its unsigned bits.
            hex.setText(String.format(Locale.ROOT, "%08x", color));
        }
        updating = false;
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by show arrives with fromUser false and is ignored, which breaks the loop
        // between the bars and show.
        if (fromUser) {
            // Reads all three bars, not just the one that moved, and keeps the current alpha.
            float[] hsv = {hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f};
            // The bars are not rewritten, so rounding cannot make the dragged thumb jump.
            show(Color.HSVToColor(Color.alpha(color), hsv), false, true);
        }
    }

    /** Six digits are an opaque colour, eight carry the alpha; other lengths wait for more. */
    @Override
    public void afterTextChanged(Editable s) {
        // The updating check ignores the text that show has just written.
        if (!updating && (s.length() == 6 || s.length() == 8)) {
            // Long.parseLong accepts values above 7fffffff, and the cast keeps the low 32 bits, so
            // 80ff0000 becomes a negative int with alpha 0x80.
            int color = (int) Long.parseLong(s.toString(), 16);
            // Six digits get full alpha, e.g. 00ff00 becomes 0xff00ff00; the text is left as
            // typed.
            show(s.length() == 6 ? color | 0xff000000 : color, true, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
