/*
 * Extends the link preference with three optional looks, each read from XML in the constructor and
 * changeable later by setters. Every setter stores the value and calls notifyChanged, so the row
 * is bound again, and onBindViewHolder then applies the banner and colours to the layout's views.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.PreferenceViewHolder;

/**
 * A LinkPreference shown as a banner image above its title and summary. XML:
 * app:coveprefs_banner, app:coveprefs_titleColor, app:coveprefs_summaryColor.
 */
public class BannerLinkPreference extends LinkPreference {
    /**
     * A null banner hides the image; null colours leave the layout's own text colours.
     */
    private Drawable banner;
    private ColorStateList titleColor;
    private ColorStateList summaryColor;

    public BannerLinkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.coveprefs_preference_banner_link);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_BannerLinkPreference);
        banner = a.getDrawable(R.styleable.CovePrefs_BannerLinkPreference_coveprefs_banner);
        titleColor = a.getColorStateList(R.styleable.CovePrefs_BannerLinkPreference_coveprefs_titleColor);
        summaryColor = a.getColorStateList(R.styleable.CovePrefs_BannerLinkPreference_coveprefs_summaryColor);
        // A TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public void setBanner(Drawable banner) {
        this.banner = banner;
        // notifyChanged rebinds the row so the new banner shows at once.
        notifyChanged();
    }

    public void setBanner(int drawableRes) {
        // AppCompatResources loads vector and themed drawables on every supported platform.
        setBanner(AppCompatResources.getDrawable(getContext(), drawableRes));
    }

    public void setTitleColor(ColorStateList titleColor) {
        this.titleColor = titleColor;
        notifyChanged();
    }

    public void setTitleColorResource(int colorRes) {
        // The colour resource may be a selector, which gives state-dependent colours.
        setTitleColor(AppCompatResources.getColorStateList(getContext(), colorRes));
    }

    public void setSummaryColor(ColorStateList summaryColor) {
        this.summaryColor = summaryColor;
        notifyChanged();
    }

    public void setSummaryColorResource(int colorRes) {
        setSummaryColor(AppCompatResources.getColorStateList(getContext(), colorRes));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // super binds the title and summary text first, so the colours below apply over it.
        super.onBindViewHolder(holder);
        ImageView image = (ImageView) holder.findViewById(R.id.coveprefs_banner);
        image.setImageDrawable(banner);
        // GONE, not INVISIBLE, so a preference without a banner takes no space for it.
        image.setVisibility(banner == null ? View.GONE : View.VISIBLE);
        if (titleColor != null) {
            ((TextView) holder.findViewById(android.R.id.title)).setTextColor(titleColor);
        }
        if (summaryColor != null) {
            ((TextView) holder.findViewById(android.R.id.summary)).setTextColor(summaryColor);
        }
    }
}
