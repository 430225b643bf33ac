/*
 * Gives typed access to the views of the activity_konfirmasi_order layout and provides static
 * factories that inflate it or bind it to an existing view tree. It holds only final references: a
 * button, several LinearLayout sections, an ImageView, a RecyclerView, a nested toolbar binding
 * and many TextViews. Callers read and set these views directly. Both public entry points pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout id to
 * ViewDataBinding. A subclass must supply every reference, in order, through the protected
 * constructor.
 */
package id.elvezo.new_shantika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.elvezo.new_shantika.R;

public abstract class ActivityKonfirmasiOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPesan;

  @NonNull
  public final LinearLayout divKursi;

  @NonNull
  public final LinearLayout divMembership;

  @NonNull
  public final LinearLayout divPembayaran;

  @NonNull
  public final LinearLayout divPotonganMembership;

  @NonNull
  public final LinearLayout divPotonganPromo;

  @NonNull
  public final LinearLayout divPromo;

  @NonNull
  public final ImageView ivHapusPromo;

  @NonNull
  public final LinearLayout linBiayaAdmin;

  /**
   * A RecyclerView shows no rows until the caller sets a LayoutManager and an adapter; the binding
   * only holds the reference.
   */
  @NonNull
  public final RecyclerView rvPricePerTicket;

  /**
   * Unlike the other fields, this holds a full binding for an included layout, so its views are
   * reached through it, for example toolbar.getRoot().
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvAgenBerangkat;

  @NonNull
  public final TextView tvAgenTujuan;

  @NonNull
  public final TextView tvArmada;

  @NonNull
  public final TextView tvBiayaAdmin;

  @NonNull
  public final TextView tvHargaTiket;

  @NonNull
  public final TextView tvJmlPenumpang;

  @NonNull
  public final TextView tvJumlahKursi;

  @NonNull
  public final TextView tvKelasArmada;

  @NonNull
  public final TextView tvKodePromo;

  @NonNull
  public final TextView tvMakan;

  @NonNull
  public final TextView tvNamaKursi;

  @NonNull
  public final TextView tvNamaPemesan;

  @NonNull
  public final TextView tvNomorMembership;

  @NonNull
  public final TextView tvNomorPesanan;

  @NonNull
  public final TextView tvPilihPromo;

  @NonNull
  public final TextView tvPotonganMembership;

  @NonNull
  public final TextView tvPotonganPromo;

  @NonNull
  public final TextView tvSubTitlePembayaran;

  @NonNull
  public final TextView tvTanggalBerangkat;

  @NonNull
  public final TextView tvTelpPemesan;

  @NonNull
  public final TextView tvTitlePembayaran;

  @NonNull
  public final TextView tvTotalDibayar;

  @NonNull
  public final TextView tvWaktuBerangkat;

  @NonNull
  public final TextView tvWaktuTujuan;

  /**
   * The parameters are positional and mostly TextViews, so swapping two of them would still
   * compile but wire the wrong views. They follow the field order, which is alphabetical apart
   * from the first few. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityKonfirmasiOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPesan, LinearLayout divKursi, LinearLayout divMembership,
      LinearLayout divPembayaran, LinearLayout divPotonganMembership,
      LinearLayout divPotonganPromo, LinearLayout divPromo, ImageView ivHapusPromo,
      LinearLayout linBiayaAdmin, RecyclerView rvPricePerTicket, LayoutToolbarBinding toolbar,
      TextView tvAgenBerangkat, TextView tvAgenTujuan, TextView tvArmada, TextView tvBiayaAdmin,
      TextView tvHargaTiket, TextView tvJmlPenumpang, TextView tvJumlahKursi,
      TextView tvKelasArmada, TextView tvKodePromo, TextView tvMakan, TextView tvNamaKursi,
      TextView tvNamaPemesan, TextView tvNomorMembership, TextView tvNomorPesanan,
      TextView tvPilihPromo, TextView tvPotonganMembership, TextView tvPotonganPromo,
      TextView tvSubTitlePembayaran, TextView tvTanggalBerangkat, TextView tvTelpPemesan,
      TextView tvTitlePembayaran, TextView tvTotalDibayar, TextView tvWaktuBerangkat,
      TextView tvWaktuTujuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPesan = btnPesan;
    this.divKursi = divKursi;
    this.divMembership = divMembership;
    this.divPembayaran = divPembayaran;
    this.divPotonganMembership = divPotonganMembership;
    this.divPotonganPromo = divPotonganPromo;
    this.divPromo = divPromo;
    this.ivHapusPromo = ivHapusPromo;
    this.linBiayaAdmin = linBiayaAdmin;
    this.rvPricePerTicket = rvPricePerTicket;
    this.toolbar = toolbar;
    this.tvAgenBerangkat = tvAgenBerangkat;
    this.tvAgenTujuan = tvAgenTujuan;
    this.tvArmada = tvArmada;
    this.tvBiayaAdmin = tvBiayaAdmin;
    this.tvHargaTiket = tvHargaTiket;
    this.tvJmlPenumpang = tvJmlPenumpang;
    this.tvJumlahKursi = tvJumlahKursi;
    this.tvKelasArmada = tvKelasArmada;
    this.tvKodePromo = tvKodePromo;
    this.tvMakan = tvMakan;
    this.tvNamaKursi = tvNamaKursi;
    this.tvNamaPemesan = tvNamaPemesan;
    this.tvNomorMembership = tvNomorMembership;
    this.tvNomorPesanan = tvNomorPesanan;
    this.tvPilihPromo = tvPilihPromo;
    this.tvPotonganMembership = tvPotonganMembership;
    this.tvPotonganPromo = tvPotonganPromo;
    this.tvSubTitlePembayaran = tvSubTitlePembayaran;
    this.tvTanggalBerangkat = tvTanggalBerangkat;
    this.tvTelpPemesan = tvTelpPemesan;
    this.tvTitlePembayaran = tvTitlePembayaran;
    this.tvTotalDibayar = tvTotalDibayar;
    this.tvWaktuBerangkat = tvWaktuBerangkat;
    this.tvWaktuTujuan = tvWaktuTujuan;
  }

  @NonNull
  public static ActivityKonfirmasiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component the app registered as
    // default, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKonfirmasiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_konfirmasi_order and returns the binding mapped
    // to it. With a non-null root, attachToRoot true adds the view to root; false only uses root's
    // layout params.
    return ViewDataBinding.<ActivityKonfirmasiOrderBinding>inflateInternal(inflater, R.layout.activity_konfirmasi_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKonfirmasiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent, which suits an activity that then passes
    // getRoot() to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKonfirmasiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent until the caller
    // attaches it.
    return ViewDataBinding.<ActivityKonfirmasiOrderBinding>inflateInternal(inflater, R.layout.activity_konfirmasi_order, null, false, component);
  }

  public static ActivityKonfirmasiOrderBinding bind(@NonNull View view) {
    // Used when the view tree already exists; the cast in the overload below assumes it was
    // inflated from activity_konfirmasi_order.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKonfirmasiOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityKonfirmasiOrderBinding)bind(component, view, R.layout.activity_konfirmasi_order);
  }
}
