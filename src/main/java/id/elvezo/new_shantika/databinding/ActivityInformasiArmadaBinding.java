/*
 * Gives typed access to the views of the activity_informasi_armada layout and provides static
 * factories that inflate it or bind it to an existing view. The non-deprecated inflate and bind
 * calls pass DataBindingUtil's default component to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. ActivityInformasiArmadaBindingImpl supplies the concrete object
 * and fills every final field once, through the protected constructor. Callers then work on the
 * views directly, since the layout declares no binding variables.
 */
package id.elvezo.new_shantika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.elvezo.new_shantika.R;

public abstract class ActivityInformasiArmadaBinding extends ViewDataBinding {
  @NonNull
  public final SearchView dataSearch;

  @NonNull
  public final RelativeLayout divKosong;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvArmada;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields;
   * ActivityInformasiArmadaBindingImpl passes 1, matching the single toolbar case in its
   * onFieldChange.
   */
  protected ActivityInformasiArmadaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView dataSearch, RelativeLayout divKosong, ImageView ivFilter, RecyclerView rvArmada,
      ShimmerFrameLayout shimmer, SwipeRefreshLayout swipe, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataSearch = dataSearch;
    this.divKosong = divKosong;
    this.ivFilter = ivFilter;
    this.rvArmada = rvArmada;
    this.shimmer = shimmer;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityInformasiArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: with a non-null root, true adds the inflated view
    // to root, and false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformasiArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInformasiArmadaBinding>inflateInternal(inflater, R.layout.activity_informasi_armada, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformasiArmadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformasiArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false gives a root view with no parent layout
    // params; the caller must attach it, for example as an activity's content view.
    return ViewDataBinding.<ActivityInformasiArmadaBinding>inflateInternal(inflater, R.layout.activity_informasi_armada, null, false, component);
  }

  public static ActivityInformasiArmadaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformasiArmadaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view tree that already exists, the cast assumes the view was inflated from
    // activity_informasi_armada.
    return (ActivityInformasiArmadaBinding)bind(component, view, R.layout.activity_informasi_armada);
  }
}
