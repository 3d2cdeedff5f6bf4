/*
 * Hosts a native ad in a frame: it inflates a layout chosen by the gnt_template_type attribute,
 * binds that layout's child views with ButterKnife in onFinishInflate, and fills them from a
 * UnifiedNativeAd in setNativeAd. The headline, body and call-to-action texts and the icon are
 * copied into views, and those views are registered with the UnifiedNativeAdView before the ad
 * itself is attached. The ad stays in mNativeAd until destroyNativeAd releases it.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView extends FrameLayout {

  @BindView(R.id.native_ad_view)
  public UnifiedNativeAdView mNativeAdView;
  @BindView(R.id.tv_primary)
  public TextView mTvPrimary;
  @BindView(R.id.tv_secondary)
  public TextView mTvSecondary;
  @BindView(R.id.layout_rating)
  public ViewGroup mLayoutRating;
  @BindView(R.id.rating_bar)
  public RatingBar mRatingBar;
  @BindView(R.id.tv_rating)
  public TextView mTvRating;
  @BindView(R.id.btn_cta)
  public Button mBtnCallToAction;
  @BindView(R.id.iv_icon)
  public ImageView mIvIcon;
  /**
   * The media view is optional, so a template layout without R.id.media_view still binds and
   * leaves this field null.
   */
  @BindView(R.id.media_view)
  @Nullable
  public MediaView mMediaView;

  /**
   * Holds whatever setNativeAd last received, null included; destroyNativeAd acts on this
   * reference.
   */
  public UnifiedNativeAd mNativeAd;

  public NativeAdTemplateView(Context context) {
    super(context);
  }

  public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public NativeAdTemplateView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  /**
   * These three checks classify an ad by which of store and advertiser are present, where null and
   * the empty string both count as absent.
   */
  private boolean adHasBothStoreAndAdvertiser(UnifiedNativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    return !isNullOrEmpty(advertiser) && !isNullOrEmpty(store);
  }

  private boolean adHasOnlyAdvertiser(UnifiedNativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    return !isNullOrEmpty(advertiser) && isNullOrEmpty(store);
  }

  private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    return !isNullOrEmpty(store) && isNullOrEmpty(advertiser);
  }

  /**
   * The TypedArray is recycled before inflating, and inflating into this makes the chosen layout's
   * views children of the frame so binding can find them by ID.
   */
  private void initView(Context context, AttributeSet attrs) {
    TypedArray a = context
        .obtainStyledAttributes(attrs, R.styleable.NativeAdTemplateView);
    // Without the gnt_template_type attribute the medium layout is used.
    int layoutId = a.getResourceId(R.styleable.NativeAdTemplateView_gnt_template_type,
        R.layout.layout_native_ad_view_medium);
    a.recycle();
    LayoutInflater.from(context).inflate(layoutId, this);
  }

  private boolean isNullOrEmpty(String str) {
    return str == null || str.isEmpty();
  }

  /**
   * The field is not cleared here, so it still points at the destroyed ad afterwards.
   */
  public void destroyNativeAd() {
    if (mNativeAd != null) {
      mNativeAd.destroy();
    }
  }

  public UnifiedNativeAdView getNativeAdView() {
    return mNativeAdView;
  }

  /**
   * Binding happens here because the child views exist only once inflation is done; the rating bar
   * is disabled so it only displays a value and takes no input.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    mRatingBar.setEnabled(false);
  }

  /**
   * Needs the views bound by onFinishInflate; a null ad is stored and the method returns, leaving
   * the views showing their previous content.
   */
  public void setNativeAd(UnifiedNativeAd nativeAd) {
    mNativeAd = nativeAd;
    if (null == mNativeAd) {
      return;
    }
    nativeAd.getStore();
    nativeAd.getAdvertiser();
    String headline = nativeAd.getHeadline();
    String body = nativeAd.getBody();
    String cta = nativeAd.getCallToAction();
    nativeAd.getStarRating();
    NativeAd.Image icon = nativeAd.getIcon();

    // Registers the button, headline and media views as the ad view's assets so the ad view knows
    // which children belong to the ad.
    mNativeAdView.setCallToActionView(mBtnCallToAction);
    mNativeAdView.setHeadlineView(mTvPrimary);

    mNativeAdView.setMediaView(mMediaView);

    mTvPrimary.setText(headline);
    mBtnCallToAction.setText(cta);

    mTvSecondary.setText(body);
    // The body is always shown and the rating row always hidden, whatever star rating the ad
    // carries.
    mTvSecondary.setVisibility(View.VISIBLE);
    mLayoutRating.setVisibility(View.GONE);
    mNativeAdView.setBodyView(mTvSecondary);

    // A missing icon hides the image view entirely instead of leaving an empty slot.
    if (icon != null) {
      mIvIcon.setVisibility(View.VISIBLE);
      mIvIcon.setImageDrawable(icon.getDrawable());
    } else {
      mIvIcon.setVisibility(View.GONE);
    }

    // Attached last, after every asset view has been registered and filled.
    mNativeAdView.setNativeAd(mNativeAd);
  }
}
