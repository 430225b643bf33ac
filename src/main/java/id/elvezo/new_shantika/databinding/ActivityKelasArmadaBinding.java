/*
 * Gives typed access to the views of the activity_kelas_armada layout: a search box, an
 * empty-state panel, a list, a shimmer placeholder, a pull-to-refresh container and a nested
 * toolbar binding. Static factories inflate the layout or bind an existing tree. The plain
 * overloads supply DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with the layout id. ActivityKelasArmadaBindingImpl assigns every final field
 * once, through the protected constructor.
 */
package id.elvezo.new_shantika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityKelasArmadaBinding extends ViewDataBinding {
  @NonNull
  public final SearchView dataSearch;

  @NonNull
  public final RelativeLayout divKosong;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * ActivityKelasArmadaBindingImpl passes 1 as _localFieldCount, for the toolbar binding it
   * observes. The fields are set only here, so they are never null once construction ends.
   */
  protected ActivityKelasArmadaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView dataSearch, RelativeLayout divKosong, RecyclerView rvData,
      ShimmerFrameLayout shimmer, SwipeRefreshLayout swipe, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataSearch = dataSearch;
    this.divKosong = divKosong;
    this.rvData = rvData;
    this.shimmer = shimmer;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityKelasArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot true adds the new view to root; false only takes root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKelasArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKelasArmadaBinding>inflateInternal(inflater, R.layout.activity_kelas_armada, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKelasArmadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKelasArmadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root view without layout params, so the returned
    // getRoot() is meant to be set as content by the caller.
    return ViewDataBinding.<ActivityKelasArmadaBinding>inflateInternal(inflater, R.layout.activity_kelas_armada, null, false, component);
  }

  public static ActivityKelasArmadaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKelasArmadaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view tree came from activity_kelas_armada.
    return (ActivityKelasArmadaBinding)bind(component, view, R.layout.activity_kelas_armada);
  }
}
