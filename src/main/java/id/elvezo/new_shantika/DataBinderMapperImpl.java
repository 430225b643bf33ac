/*
 * Maps a layout resource ID and the tag on an inflated root view to the binding class that should
 * wrap that view. Some layouts have both a default variant and a layout-sw600dp variant; for
 * those, the choice between the two binding classes is made from the tag. A static SparseIntArray
 * turns each R.layout ID into a dense internal number from 1 to 105. getDataBinder splits that
 * number into blocks of 50 and hands it to one of three switch methods, where each case compares
 * the tag against its accepted strings and builds the matching binding. Two nested holder classes
 * keep the reverse tables used by getLayoutId and convertBrIdToString, and every table is filled
 * once in a static initialiser and only read afterwards.
 */
package id.elvezo.new_shantika;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.elvezo.new_shantika.databinding.ActivityBuktiTransferBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityBuktiTransferBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityCariArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityCariArmadaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityCariTiketBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityCariTiketBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailArtikelBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailArtikelBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailBusBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailBusBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailPemesananBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailPemesananBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailPenukaranSouvenirBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailPromoBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailSliderBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailSliderBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailSouvenirBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailTestimoniBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailTestimoniBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailTiketBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityDetailTiketBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityEditProfilBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityEditProfilBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityFaqBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityFaqBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityInformasiAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityInformasiAgenBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityInformasiArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityKelasArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityKonfirmasiOrderBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityKonfirmasiOrderBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityKotaAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityLoginBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityLoginBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityMainBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityMainBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityMemberOnlineBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityNotifikasiBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityNotifikasiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityOnBoardingBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityPhotoViewerBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityPilihKursiBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityPilihKursiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityPoinBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityPrivacyPoliceBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityPrivacyPoliceBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityPromoBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityProvinsiAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityRatingBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityRatingBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityRegisterBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityRegisterBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityRiwayatPoinBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityRiwayatRatingBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityRiwayatRatingBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivitySettingNotifikasiBindingImpl;
import id.elvezo.new_shantika.databinding.ActivitySettingNotifikasiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivitySocialMediaBindingImpl;
import id.elvezo.new_shantika.databinding.ActivitySouvenirBindingImpl;
import id.elvezo.new_shantika.databinding.ActivitySplashBindingImpl;
import id.elvezo.new_shantika.databinding.ActivitySplashBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivitySyaratKetentuanBindingImpl;
import id.elvezo.new_shantika.databinding.ActivitySyaratKetentuanBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityTentangKamiBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityTentangKamiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityVerifikasiOtpactivityBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityVerifikasiOtpactivityBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ActivityWebViewPembayaranBindingImpl;
import id.elvezo.new_shantika.databinding.ActivityWebViewPembayaranBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.DialogLottieSuccessBindingImpl;
import id.elvezo.new_shantika.databinding.FragmentChatBindingImpl;
import id.elvezo.new_shantika.databinding.FragmentChatBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.FragmentHistoryBindingImpl;
import id.elvezo.new_shantika.databinding.FragmentHistoryBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.FragmentHomeBindingImpl;
import id.elvezo.new_shantika.databinding.FragmentHomeBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.FragmentProfileBindingImpl;
import id.elvezo.new_shantika.databinding.FragmentProfileBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.FragmentWebViewPembayaranBindingImpl;
import id.elvezo.new_shantika.databinding.ItemAddImageBindingImpl;
import id.elvezo.new_shantika.databinding.ItemArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemArmadaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemArtikelHomeBindingImpl;
import id.elvezo.new_shantika.databinding.ItemArtikelHomeBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemBankBindingImpl;
import id.elvezo.new_shantika.databinding.ItemBankBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemChatBindingImpl;
import id.elvezo.new_shantika.databinding.ItemChatBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemDataTiketBindingImpl;
import id.elvezo.new_shantika.databinding.ItemDataTiketBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemFaqBindingImpl;
import id.elvezo.new_shantika.databinding.ItemFaqBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemFasilitasBindingImpl;
import id.elvezo.new_shantika.databinding.ItemFasilitasBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemGalleryBusBindingImpl;
import id.elvezo.new_shantika.databinding.ItemGalleryBusBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemImageBindingImpl;
import id.elvezo.new_shantika.databinding.ItemInfoAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ItemInfoAgenBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemInfoArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemInfoArmadaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemKelasArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemKelasBindingImpl;
import id.elvezo.new_shantika.databinding.ItemKelasBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemKotaAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ItemKotaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemKotaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemKursiBindingImpl;
import id.elvezo.new_shantika.databinding.ItemKursiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemMenuBindingImpl;
import id.elvezo.new_shantika.databinding.ItemMenuBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemNamaAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ItemNamaAgenBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemNotifikasiBindingImpl;
import id.elvezo.new_shantika.databinding.ItemNotifikasiBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemPilihPembayaranBindingImpl;
import id.elvezo.new_shantika.databinding.ItemPilihPembayaranBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemPricePerSeatBindingImpl;
import id.elvezo.new_shantika.databinding.ItemPromoAllBindingImpl;
import id.elvezo.new_shantika.databinding.ItemPromoBindingImpl;
import id.elvezo.new_shantika.databinding.ItemProvinsiAgenBindingImpl;
import id.elvezo.new_shantika.databinding.ItemQrBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRatingBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRatingBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemRiwayatBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRiwayatBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemRiwayatPoinBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRiwayatRedeemBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRiwayatSouvenirBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRuteArmadaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemRuteArmadaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemSeatPriceBindingImpl;
import id.elvezo.new_shantika.databinding.ItemSliderBindingImpl;
import id.elvezo.new_shantika.databinding.ItemSliderBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemSosialMediaBindingImpl;
import id.elvezo.new_shantika.databinding.ItemSosialMediaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemSosmedBindingImpl;
import id.elvezo.new_shantika.databinding.ItemSouvenirAllBindingImpl;
import id.elvezo.new_shantika.databinding.ItemSouvenirBindingImpl;
import id.elvezo.new_shantika.databinding.ItemTelponBindingImpl;
import id.elvezo.new_shantika.databinding.ItemTelponBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemTestimoniHomeBindingImpl;
import id.elvezo.new_shantika.databinding.ItemTestimoniHomeBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemTimeBindingImpl;
import id.elvezo.new_shantika.databinding.ItemTimeBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemTujuanBindingImpl;
import id.elvezo.new_shantika.databinding.ItemTujuanBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.ItemWaktuBerangkatBindingImpl;
import id.elvezo.new_shantika.databinding.LayoutToolbarBindingImpl;
import id.elvezo.new_shantika.databinding.LayoutToolbarBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.PlaceholderHomeBindingImpl;
import id.elvezo.new_shantika.databinding.PlaceholderInfoBindingImpl;
import id.elvezo.new_shantika.databinding.PlaceholderRatingBindingImpl;
import id.elvezo.new_shantika.databinding.PlaceholderRiwayatBindingImpl;
import id.elvezo.new_shantika.databinding.SheetExpiredBindingImpl;
import id.elvezo.new_shantika.databinding.SheetFleetBindingImpl;
import id.elvezo.new_shantika.databinding.SheetFleetBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetInfoAgenBindingImpl;
import id.elvezo.new_shantika.databinding.SheetInfoAgenBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetKotaBindingImpl;
import id.elvezo.new_shantika.databinding.SheetKotaBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetNamaAgenBindingImpl;
import id.elvezo.new_shantika.databinding.SheetNamaAgenBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetPemesanBindingImpl;
import id.elvezo.new_shantika.databinding.SheetPemesanBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetPilihPembayaranBindingImpl;
import id.elvezo.new_shantika.databinding.SheetPilihPembayaranBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetTujuanBindingImpl;
import id.elvezo.new_shantika.databinding.SheetTujuanBindingSw600dpImpl;
import id.elvezo.new_shantika.databinding.SheetWaktuBindingImpl;
import id.elvezo.new_shantika.databinding.SheetWaktuBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract from the data binding library and has no instance
 * fields. Every instance therefore answers identically from the shared static tables, and a new
 * instance can be created freely, as collectDependencies does for its library counterpart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal IDs run without gaps from 1 to 105. Zero is never assigned, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats any result above 0 as
   * a known layout. Adding a layout in the middle means renumbering every later constant and
   * checking that the 50-per-block split still sends each ID to the switch method that holds its
   * case.
   */
  private static final int LAYOUT_ACTIVITYBUKTITRANSFER = 1;

  private static final int LAYOUT_ACTIVITYCARIARMADA = 2;

  private static final int LAYOUT_ACTIVITYCARITIKET = 3;

  private static final int LAYOUT_ACTIVITYDETAILARTIKEL = 4;

  private static final int LAYOUT_ACTIVITYDETAILBUS = 5;

  private static final int LAYOUT_ACTIVITYDETAILPEMESANAN = 6;

  /**
   * LAYOUT_ACTIVITYDETAILPENUKARANSOUVENIR (7) is the first constant whose layout has only a
   * default-directory variant. Its switch case therefore accepts a single tag string, and
   * InnerLayoutIdLookup holds a single key for it.
   */
  private static final int LAYOUT_ACTIVITYDETAILPENUKARANSOUVENIR = 7;

  private static final int LAYOUT_ACTIVITYDETAILPROMO = 8;

  private static final int LAYOUT_ACTIVITYDETAILSLIDER = 9;

  private static final int LAYOUT_ACTIVITYDETAILSOUVENIR = 10;

  private static final int LAYOUT_ACTIVITYDETAILTESTIMONI = 11;

  private static final int LAYOUT_ACTIVITYDETAILTIKET = 12;

  private static final int LAYOUT_ACTIVITYEDITPROFIL = 13;

  private static final int LAYOUT_ACTIVITYFAQ = 14;

  private static final int LAYOUT_ACTIVITYINFORMASIAGEN = 15;

  private static final int LAYOUT_ACTIVITYINFORMASIARMADA = 16;

  private static final int LAYOUT_ACTIVITYKELASARMADA = 17;

  private static final int LAYOUT_ACTIVITYKONFIRMASIORDER = 18;

  private static final int LAYOUT_ACTIVITYKOTAAGEN = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMAIN = 21;

  private static final int LAYOUT_ACTIVITYMEMBERONLINE = 22;

  private static final int LAYOUT_ACTIVITYNOTIFIKASI = 23;

  private static final int LAYOUT_ACTIVITYONBOARDING = 24;

  private static final int LAYOUT_ACTIVITYPHOTOVIEWER = 25;

  private static final int LAYOUT_ACTIVITYPILIHKURSI = 26;

  private static final int LAYOUT_ACTIVITYPOIN = 27;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICE = 28;

  private static final int LAYOUT_ACTIVITYPROMO = 29;

  private static final int LAYOUT_ACTIVITYPROVINSIAGEN = 30;

  private static final int LAYOUT_ACTIVITYRATING = 31;

  private static final int LAYOUT_ACTIVITYREGISTER = 32;

  private static final int LAYOUT_ACTIVITYRIWAYATPOIN = 33;

  private static final int LAYOUT_ACTIVITYRIWAYATRATING = 34;

  private static final int LAYOUT_ACTIVITYSETTINGNOTIFIKASI = 35;

  private static final int LAYOUT_ACTIVITYSOCIALMEDIA = 36;

  private static final int LAYOUT_ACTIVITYSOUVENIR = 37;

  private static final int LAYOUT_ACTIVITYSPLASH = 38;

  private static final int LAYOUT_ACTIVITYSYARATKETENTUAN = 39;

  private static final int LAYOUT_ACTIVITYTENTANGKAMI = 40;

  private static final int LAYOUT_ACTIVITYVERIFIKASIOTPACTIVITY = 41;

  private static final int LAYOUT_ACTIVITYWEBVIEWPEMBAYARAN = 42;

  /**
   * Constants follow the alphabetical order of the layout file names: activity_ first, then
   * dialog_, fragment_, item_, layout_, placeholder_ and sheet_. The switch method that serves a
   * layout therefore depends on its alphabetical position, not on whether it is an activity, item
   * or sheet.
   */
  private static final int LAYOUT_DIALOGLOTTIESUCCESS = 43;

  private static final int LAYOUT_FRAGMENTCHAT = 44;

  private static final int LAYOUT_FRAGMENTHISTORY = 45;

  private static final int LAYOUT_FRAGMENTHOME = 46;

  private static final int LAYOUT_FRAGMENTPROFILE = 47;

  private static final int LAYOUT_FRAGMENTWEBVIEWPEMBAYARAN = 48;

  /**
   * IDs 49 and 50 are the last two served by internalGetViewDataBinding0, since (49 - 1) / 50 = 0
   * and (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMADDIMAGE = 49;

  private static final int LAYOUT_ITEMARMADA = 50;

  /**
   * ID 51 starts the second block, since (51 - 1) / 50 = 1. That is why LAYOUT_ITEMARTIKELHOME is
   * the first case of internalGetViewDataBinding1 rather than the last case of the first method.
   */
  private static final int LAYOUT_ITEMARTIKELHOME = 51;

  private static final int LAYOUT_ITEMBANK = 52;

  private static final int LAYOUT_ITEMCHAT = 53;

  private static final int LAYOUT_ITEMDATATIKET = 54;

  private static final int LAYOUT_ITEMFAQ = 55;

  private static final int LAYOUT_ITEMFASILITAS = 56;

  private static final int LAYOUT_ITEMGALLERYBUS = 57;

  private static final int LAYOUT_ITEMIMAGE = 58;

  private static final int LAYOUT_ITEMINFOAGEN = 59;

  private static final int LAYOUT_ITEMINFOARMADA = 60;

  private static final int LAYOUT_ITEMKELAS = 61;

  private static final int LAYOUT_ITEMKELASARMADA = 62;

  private static final int LAYOUT_ITEMKOTA = 63;

  private static final int LAYOUT_ITEMKOTAAGEN = 64;

  private static final int LAYOUT_ITEMKURSI = 65;

  private static final int LAYOUT_ITEMMENU = 66;

  private static final int LAYOUT_ITEMNAMAAGEN = 67;

  private static final int LAYOUT_ITEMNOTIFIKASI = 68;

  private static final int LAYOUT_ITEMPILIHPEMBAYARAN = 69;

  private static final int LAYOUT_ITEMPRICEPERSEAT = 70;

  private static final int LAYOUT_ITEMPROMO = 71;

  private static final int LAYOUT_ITEMPROMOALL = 72;

  private static final int LAYOUT_ITEMPROVINSIAGEN = 73;

  private static final int LAYOUT_ITEMQR = 74;

  private static final int LAYOUT_ITEMRATING = 75;

  private static final int LAYOUT_ITEMRIWAYAT = 76;

  private static final int LAYOUT_ITEMRIWAYATPOIN = 77;

  private static final int LAYOUT_ITEMRIWAYATREDEEM = 78;

  private static final int LAYOUT_ITEMRIWAYATSOUVENIR = 79;

  private static final int LAYOUT_ITEMRUTEARMADA = 80;

  private static final int LAYOUT_ITEMSEATPRICE = 81;

  private static final int LAYOUT_ITEMSLIDER = 82;

  private static final int LAYOUT_ITEMSOSIALMEDIA = 83;

  private static final int LAYOUT_ITEMSOSMED = 84;

  private static final int LAYOUT_ITEMSOUVENIR = 85;

  private static final int LAYOUT_ITEMSOUVENIRALL = 86;

  private static final int LAYOUT_ITEMTELPON = 87;

  private static final int LAYOUT_ITEMTESTIMONIHOME = 88;

  private static final int LAYOUT_ITEMTIME = 89;

  private static final int LAYOUT_ITEMTUJUAN = 90;

  private static final int LAYOUT_ITEMWAKTUBERANGKAT = 91;

  private static final int LAYOUT_LAYOUTTOOLBAR = 92;

  private static final int LAYOUT_PLACEHOLDERHOME = 93;

  private static final int LAYOUT_PLACEHOLDERINFO = 94;

  private static final int LAYOUT_PLACEHOLDERRATING = 95;

  private static final int LAYOUT_PLACEHOLDERRIWAYAT = 96;

  private static final int LAYOUT_SHEETEXPIRED = 97;

  private static final int LAYOUT_SHEETFLEET = 98;

  private static final int LAYOUT_SHEETINFOAGEN = 99;

  /**
   * ID 100 is the last one in the second block, since (100 - 1) / 50 = 1, so the sheet_kota case
   * closes internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SHEETKOTA = 100;

  /**
   * ID 101 opens the third block, since (101 - 1) / 50 = 2. This routes LAYOUT_SHEETNAMAAGEN and
   * the four constants after it to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SHEETNAMAAGEN = 101;

  private static final int LAYOUT_SHEETPEMESAN = 102;

  private static final int LAYOUT_SHEETPILIHPEMBAYARAN = 103;

  private static final int LAYOUT_SHEETTUJUAN = 104;

  /**
   * 105 is the highest internal ID. It matches the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP
   * and the number of put calls in the static block below, and (105 - 1) / 50 = 2 keeps it inside
   * the last switch method.
   */
  private static final int LAYOUT_SHEETWAKTU = 105;

  /**
   * Translates an app R.layout ID into the internal ID above. Resource IDs are large and
   * scattered, so a SparseIntArray stores them as primitive int pairs and finds a key by binary
   * search. A miss returns 0, which is never a valid internal ID.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Each layout is registered exactly once, under its single R.layout ID. The default and
    // layout-sw600dp variants of a layout share that ID, so the variant cannot be chosen from this
    // table; it is settled later from the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bukti_transfer, LAYOUT_ACTIVITYBUKTITRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cari_armada, LAYOUT_ACTIVITYCARIARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cari_tiket, LAYOUT_ACTIVITYCARITIKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_artikel, LAYOUT_ACTIVITYDETAILARTIKEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_bus, LAYOUT_ACTIVITYDETAILBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_pemesanan, LAYOUT_ACTIVITYDETAILPEMESANAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_penukaran_souvenir, LAYOUT_ACTIVITYDETAILPENUKARANSOUVENIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_promo, LAYOUT_ACTIVITYDETAILPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_slider, LAYOUT_ACTIVITYDETAILSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_souvenir, LAYOUT_ACTIVITYDETAILSOUVENIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_testimoni, LAYOUT_ACTIVITYDETAILTESTIMONI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_tiket, LAYOUT_ACTIVITYDETAILTIKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profil, LAYOUT_ACTIVITYEDITPROFIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_informasi_agen, LAYOUT_ACTIVITYINFORMASIAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_informasi_armada, LAYOUT_ACTIVITYINFORMASIARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kelas_armada, LAYOUT_ACTIVITYKELASARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_konfirmasi_order, LAYOUT_ACTIVITYKONFIRMASIORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kota_agen, LAYOUT_ACTIVITYKOTAAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_online, LAYOUT_ACTIVITYMEMBERONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifikasi, LAYOUT_ACTIVITYNOTIFIKASI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_viewer, LAYOUT_ACTIVITYPHOTOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pilih_kursi, LAYOUT_ACTIVITYPILIHKURSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poin, LAYOUT_ACTIVITYPOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_police, LAYOUT_ACTIVITYPRIVACYPOLICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promo, LAYOUT_ACTIVITYPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_provinsi_agen, LAYOUT_ACTIVITYPROVINSIAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_riwayat_poin, LAYOUT_ACTIVITYRIWAYATPOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_riwayat_rating, LAYOUT_ACTIVITYRIWAYATRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_notifikasi, LAYOUT_ACTIVITYSETTINGNOTIFIKASI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_media, LAYOUT_ACTIVITYSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_souvenir, LAYOUT_ACTIVITYSOUVENIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_syarat_ketentuan, LAYOUT_ACTIVITYSYARATKETENTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tentang_kami, LAYOUT_ACTIVITYTENTANGKAMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verifikasi_otpactivity, LAYOUT_ACTIVITYVERIFIKASIOTPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_pembayaran, LAYOUT_ACTIVITYWEBVIEWPEMBAYARAN);
    // Registration order has no effect on lookups, because SparseIntArray keeps its keys sorted
    // whatever the insertion order. Only the pairing of each R.layout ID with the right internal
    // constant matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lottie_success, LAYOUT_DIALOGLOTTIESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view_pembayaran, LAYOUT_FRAGMENTWEBVIEWPEMBAYARAN);
    // Example: R.layout.item_add_image is paired with 49. getDataBinder computes (49 - 1) / 50 = 0
    // for it and reaches the item_add_image case in internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_image, LAYOUT_ITEMADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armada, LAYOUT_ITEMARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artikel_home, LAYOUT_ITEMARTIKELHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank, LAYOUT_ITEMBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_tiket, LAYOUT_ITEMDATATIKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fasilitas, LAYOUT_ITEMFASILITAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_bus, LAYOUT_ITEMGALLERYBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_agen, LAYOUT_ITEMINFOAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_armada, LAYOUT_ITEMINFOARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kelas, LAYOUT_ITEMKELAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kelas_armada, LAYOUT_ITEMKELASARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kota, LAYOUT_ITEMKOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kota_agen, LAYOUT_ITEMKOTAAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kursi, LAYOUT_ITEMKURSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nama_agen, LAYOUT_ITEMNAMAAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifikasi, LAYOUT_ITEMNOTIFIKASI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pilih_pembayaran, LAYOUT_ITEMPILIHPEMBAYARAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price_per_seat, LAYOUT_ITEMPRICEPERSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo, LAYOUT_ITEMPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo_all, LAYOUT_ITEMPROMOALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_provinsi_agen, LAYOUT_ITEMPROVINSIAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qr, LAYOUT_ITEMQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating, LAYOUT_ITEMRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_riwayat, LAYOUT_ITEMRIWAYAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_riwayat_poin, LAYOUT_ITEMRIWAYATPOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_riwayat_redeem, LAYOUT_ITEMRIWAYATREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_riwayat_souvenir, LAYOUT_ITEMRIWAYATSOUVENIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rute_armada, LAYOUT_ITEMRUTEARMADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_price, LAYOUT_ITEMSEATPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider, LAYOUT_ITEMSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sosial_media, LAYOUT_ITEMSOSIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sosmed, LAYOUT_ITEMSOSMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_souvenir, LAYOUT_ITEMSOUVENIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_souvenir_all, LAYOUT_ITEMSOUVENIRALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_telpon, LAYOUT_ITEMTELPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_testimoni_home, LAYOUT_ITEMTESTIMONIHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time, LAYOUT_ITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tujuan, LAYOUT_ITEMTUJUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_waktu_berangkat, LAYOUT_ITEMWAKTUBERANGKAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_home, LAYOUT_PLACEHOLDERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_info, LAYOUT_PLACEHOLDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_rating, LAYOUT_PLACEHOLDERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_riwayat, LAYOUT_PLACEHOLDERRIWAYAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_expired, LAYOUT_SHEETEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_fleet, LAYOUT_SHEETFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_info_agen, LAYOUT_SHEETINFOAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_kota, LAYOUT_SHEETKOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_nama_agen, LAYOUT_SHEETNAMAAGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_pemesan, LAYOUT_SHEETPEMESAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_pilih_pembayaran, LAYOUT_SHEETPILIHPEMBAYARAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_tujuan, LAYOUT_SHEETTUJUAN);
    // If a layout were left out of this block, getDataBinder would return null for it even when a
    // switch case handles its internal ID, because the lookup would yield 0 before any switch is
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_waktu, LAYOUT_SHEETWAKTU);
  }

  /**
   * Builds a new binding for a single root view, or returns null when the layout ID is not one of
   * the 105 registered here. For a registered layout, a view without a tag throws
   * RuntimeException. A tag matching none of that layout's accepted strings throws
   * IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_bank yields 52, and any unregistered resource ID yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips the tag check entirely. A view without a tag is therefore only an
    // error when its layout is one this mapper registers.
    if(localizedLayoutId > 0) {
      // The tag strings compared below pair a resource directory with a layout name. This is how
      // the default and layout-sw600dp variants of one R.layout ID are told apart.
      final Object tag = view.getTag();
      // A null tag gets its own message here. If it reached the switch methods, it would fail
      // every equals test and end in that layout's IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method handles a block of 50 layouts
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: item_armada is 50, and (50 - 1) / 50 = 0 selects the first method.
      // item_artikel_home is 51, and (51 - 1) / 50 = 1 selects the second. sheet_waktu is 105, and
      // (105 - 1) / 50 = 2 selects the third.
      switch(methodIndex) {
        case 0: {
          // Internal IDs 1 to 50, activity_bukti_transfer through item_armada.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Internal IDs 51 to 100, item_artikel_home through sheet_kota.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Internal IDs 101 to 105, sheet_nama_agen through sheet_waktu.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Every internal ID from 1 to 105 has a case that either returns a binding or throws. In
    // practice this line is reached only for a layout ID missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }


  /**
   * Serves internal IDs 1 to 50. Each case accepts only the exact tag strings listed for its own
   * layout and builds the matching binding from the caller's component and view. Any other tag,
   * including a valid tag for a different layout, ends in an IllegalArgumentException that names
   * the expected layout and echoes the received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(
      DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId is already known to lie between 1 and 50 when getDataBinder calls this method.
    // All 50 of those IDs have a case below.
    switch(internalId) {
      // Two-variant case. The default-directory tag yields ActivityBuktiTransferBindingImpl and
      // the layout-sw600dp tag yields ActivityBuktiTransferBindingSw600dpImpl. Both wrap the same
      // view with the same component; only the concrete class differs.
      case  LAYOUT_ACTIVITYBUKTITRANSFER: {
        if ("layout/activity_bukti_transfer_0".equals(tag)) {
          return new ActivityBuktiTransferBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_bukti_transfer_0".equals(tag)) {
          return new ActivityBuktiTransferBindingSw600dpImpl(component, view);
        }
        // Example: a view tagged "layout/activity_faq_0" arriving with the activity_bukti_transfer
        // layout ID lands here. Tags are only checked against the layout being resolved, and the
        // message reports the tag actually received.
        throw new IllegalArgumentException("The tag for activity_bukti_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARIARMADA: {
        if ("layout/activity_cari_armada_0".equals(tag)) {
          return new ActivityCariArmadaBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_cari_armada_0".equals(tag)) {
          return new ActivityCariArmadaBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cari_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARITIKET: {
        if ("layout/activity_cari_tiket_0".equals(tag)) {
          return new ActivityCariTiketBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_cari_tiket_0".equals(tag)) {
          return new ActivityCariTiketBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cari_tiket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILARTIKEL: {
        if ("layout/activity_detail_artikel_0".equals(tag)) {
          return new ActivityDetailArtikelBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_detail_artikel_0".equals(tag)) {
          return new ActivityDetailArtikelBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_artikel is invalid. Received: " + tag);
      }
      // From this case on, some layouts test the layout-sw600dp tag first and others test the
      // default tag first. The order does not matter, because the two literals differ and at most
      // one of them can equal the view's tag.
      case  LAYOUT_ACTIVITYDETAILBUS: {
        if ("layout-sw600dp/activity_detail_bus_0".equals(tag)) {
          return new ActivityDetailBusBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_detail_bus_0".equals(tag)) {
          return new ActivityDetailBusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_bus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILPEMESANAN: {
        if ("layout-sw600dp/activity_detail_pemesanan_0".equals(tag)) {
          return new ActivityDetailPemesananBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_detail_pemesanan_0".equals(tag)) {
          return new ActivityDetailPemesananBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_pemesanan is invalid. Received: " + tag);
      }
      // Single-variant case: only the default-directory tag is accepted. A view tagged from a
      // layout-sw600dp directory for this layout is rejected, and InnerLayoutIdLookup likewise has
      // no layout-sw600dp key for it.
      case  LAYOUT_ACTIVITYDETAILPENUKARANSOUVENIR: {
        if ("layout/activity_detail_penukaran_souvenir_0".equals(tag)) {
          return new ActivityDetailPenukaranSouvenirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_penukaran_souvenir is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILPROMO: {
        if ("layout/activity_detail_promo_0".equals(tag)) {
          return new ActivityDetailPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILSLIDER: {
        if ("layout/activity_detail_slider_0".equals(tag)) {
          return new ActivityDetailSliderBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_detail_slider_0".equals(tag)) {
          return new ActivityDetailSliderBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILSOUVENIR: {
        if ("layout/activity_detail_souvenir_0".equals(tag)) {
          return new ActivityDetailSouvenirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_souvenir is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILTESTIMONI: {
        if ("layout/activity_detail_testimoni_0".equals(tag)) {
          return new ActivityDetailTestimoniBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_detail_testimoni_0".equals(tag)) {
          return new ActivityDetailTestimoniBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_testimoni is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILTIKET: {
        if ("layout/activity_detail_tiket_0".equals(tag)) {
          return new ActivityDetailTiketBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_detail_tiket_0".equals(tag)) {
          return new ActivityDetailTiketBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_tiket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFIL: {
        if ("layout/activity_edit_profil_0".equals(tag)) {
          return new ActivityEditProfilBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_edit_profil_0".equals(tag)) {
          return new ActivityEditProfilBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profil is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFORMASIAGEN: {
        if ("layout/activity_informasi_agen_0".equals(tag)) {
          return new ActivityInformasiAgenBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_informasi_agen_0".equals(tag)) {
          return new ActivityInformasiAgenBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_informasi_agen is invalid. Received: " + tag);
      }
      // activity_informasi_armada accepts one tag, while activity_informasi_agen just above
      // accepts two. The accepted tags are listed per layout, so related names say nothing about
      // which variants exist.
      case  LAYOUT_ACTIVITYINFORMASIARMADA: {
        if ("layout/activity_informasi_armada_0".equals(tag)) {
          return new ActivityInformasiArmadaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_informasi_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKELASARMADA: {
        if ("layout/activity_kelas_armada_0".equals(tag)) {
          return new ActivityKelasArmadaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kelas_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKONFIRMASIORDER: {
        if ("layout/activity_konfirmasi_order_0".equals(tag)) {
          return new ActivityKonfirmasiOrderBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_konfirmasi_order_0".equals(tag)) {
          return new ActivityKonfirmasiOrderBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_konfirmasi_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOTAAGEN: {
        if ("layout/activity_kota_agen_0".equals(tag)) {
          return new ActivityKotaAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kota_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout-sw600dp/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // The result is typed as ViewDataBinding. Which concrete class comes back depends only on
      // the tag, so the same R.layout ID can produce ActivityMainBindingSw600dpImpl on one device
      // and ActivityMainBindingImpl on another.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout-sw600dp/activity_main_0".equals(tag)) {
          return new ActivityMainBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERONLINE: {
        if ("layout/activity_member_online_0".equals(tag)) {
          return new ActivityMemberOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_online is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFIKASI: {
        if ("layout-sw600dp/activity_notifikasi_0".equals(tag)) {
          return new ActivityNotifikasiBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_notifikasi_0".equals(tag)) {
          return new ActivityNotifikasiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifikasi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new ActivityOnBoardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOVIEWER: {
        if ("layout/activity_photo_viewer_0".equals(tag)) {
          return new ActivityPhotoViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPILIHKURSI: {
        if ("layout/activity_pilih_kursi_0".equals(tag)) {
          return new ActivityPilihKursiBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_pilih_kursi_0".equals(tag)) {
          return new ActivityPilihKursiBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pilih_kursi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOIN: {
        if ("layout/activity_poin_0".equals(tag)) {
          return new ActivityPoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poin is invalid. Received: " + tag);
      }
      // Same two-way choice for activity_privacy_police. The layout-sw600dp literal is tested
      // first, and a default-directory tag falls through to the second test.
      case  LAYOUT_ACTIVITYPRIVACYPOLICE: {
        if ("layout-sw600dp/activity_privacy_police_0".equals(tag)) {
          return new ActivityPrivacyPoliceBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_privacy_police_0".equals(tag)) {
          return new ActivityPrivacyPoliceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_police is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROMO: {
        if ("layout/activity_promo_0".equals(tag)) {
          return new ActivityPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROVINSIAGEN: {
        if ("layout/activity_provinsi_agen_0".equals(tag)) {
          return new ActivityProvinsiAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_provinsi_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATING: {
        if ("layout/activity_rating_0".equals(tag)) {
          return new ActivityRatingBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_rating_0".equals(tag)) {
          return new ActivityRatingBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout-sw600dp/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRIWAYATPOIN: {
        if ("layout/activity_riwayat_poin_0".equals(tag)) {
          return new ActivityRiwayatPoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_riwayat_poin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRIWAYATRATING: {
        if ("layout-sw600dp/activity_riwayat_rating_0".equals(tag)) {
          return new ActivityRiwayatRatingBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_riwayat_rating_0".equals(tag)) {
          return new ActivityRiwayatRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_riwayat_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGNOTIFIKASI: {
        if ("layout-sw600dp/activity_setting_notifikasi_0".equals(tag)) {
          return new ActivitySettingNotifikasiBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_setting_notifikasi_0".equals(tag)) {
          return new ActivitySettingNotifikasiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_notifikasi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALMEDIA: {
        if ("layout/activity_social_media_0".equals(tag)) {
          return new ActivitySocialMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUVENIR: {
        if ("layout/activity_souvenir_0".equals(tag)) {
          return new ActivitySouvenirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_souvenir is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout-sw600dp/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYARATKETENTUAN: {
        if ("layout/activity_syarat_ketentuan_0".equals(tag)) {
          return new ActivitySyaratKetentuanBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_syarat_ketentuan_0".equals(tag)) {
          return new ActivitySyaratKetentuanBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_syarat_ketentuan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTENTANGKAMI: {
        if ("layout-sw600dp/activity_tentang_kami_0".equals(tag)) {
          return new ActivityTentangKamiBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_tentang_kami_0".equals(tag)) {
          return new ActivityTentangKamiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tentang_kami is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFIKASIOTPACTIVITY: {
        if ("layout-sw600dp/activity_verifikasi_otpactivity_0".equals(tag)) {
          return new ActivityVerifikasiOtpactivityBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_verifikasi_otpactivity_0".equals(tag)) {
          return new ActivityVerifikasiOtpactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verifikasi_otpactivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWPEMBAYARAN: {
        if ("layout/activity_web_view_pembayaran_0".equals(tag)) {
          return new ActivityWebViewPembayaranBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_web_view_pembayaran_0".equals(tag)) {
          return new ActivityWebViewPembayaranBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_pembayaran is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOTTIESUCCESS: {
        if ("layout/dialog_lottie_success_0".equals(tag)) {
          return new DialogLottieSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lottie_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingImpl(component, view);
        }
        if ("layout-sw600dp/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout-sw600dp/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBindingSw600dpImpl(component, view);
        }
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        if ("layout-sw600dp/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout-sw600dp/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingSw600dpImpl(component, view);
        }
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // fragment_web_view_pembayaran accepts only its default tag, unlike
      // activity_web_view_pembayaran earlier, which accepts both variants. Each layout's accepted
      // tags are independent of similarly named layouts.
      case  LAYOUT_FRAGMENTWEBVIEWPEMBAYARAN: {
        if ("layout/fragment_web_view_pembayaran_0".equals(tag)) {
          return new FragmentWebViewPembayaranBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view_pembayaran is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDIMAGE: {
        if ("layout/item_add_image_0".equals(tag)) {
          return new ItemAddImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_image is invalid. Received: " + tag);
      }
      // item_armada is internal ID 50, the last one this method serves. The next layout
      // alphabetically, item_artikel_home, is handled by internalGetViewDataBinding1.
      case  LAYOUT_ITEMARMADA: {
        if ("layout-sw600dp/item_armada_0".equals(tag)) {
          return new ItemArmadaBindingSw600dpImpl(component, view);
        }
        if ("layout/item_armada_0".equals(tag)) {
          return new ItemArmadaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armada is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal ID with no case above. Every ID from 1 to 50 has a case that
    // returns or throws, so calls coming from getDataBinder do not end here.
    return null;
  }

  /**
   * Serves internal IDs 51 to 100 under the same rule as the first method: an exact tag match
   * builds a binding, and anything else throws an IllegalArgumentException naming the layout.
   */
  private final ViewDataBinding internalGetViewDataBinding1(
      DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: ID 51 with tag "layout-sw600dp/item_artikel_home_0" fails the first equals test
      // and passes the second, returning ItemArtikelHomeBindingSw600dpImpl.
      case  LAYOUT_ITEMARTIKELHOME: {
        if ("layout/item_artikel_home_0".equals(tag)) {
          return new ItemArtikelHomeBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_artikel_home_0".equals(tag)) {
          return new ItemArtikelHomeBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_artikel_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANK: {
        if ("layout/item_bank_0".equals(tag)) {
          return new ItemBankBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_bank_0".equals(tag)) {
          return new ItemBankBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHAT: {
        if ("layout/item_chat_0".equals(tag)) {
          return new ItemChatBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_chat_0".equals(tag)) {
          return new ItemChatBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATATIKET: {
        if ("layout/item_data_tiket_0".equals(tag)) {
          return new ItemDataTiketBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_data_tiket_0".equals(tag)) {
          return new ItemDataTiketBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_tiket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQ: {
        if ("layout/item_faq_0".equals(tag)) {
          return new ItemFaqBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_faq_0".equals(tag)) {
          return new ItemFaqBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFASILITAS: {
        if ("layout/item_fasilitas_0".equals(tag)) {
          return new ItemFasilitasBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_fasilitas_0".equals(tag)) {
          return new ItemFasilitasBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fasilitas is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYBUS: {
        if ("layout/item_gallery_bus_0".equals(tag)) {
          return new ItemGalleryBusBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_gallery_bus_0".equals(tag)) {
          return new ItemGalleryBusBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_bus is invalid. Received: " + tag);
      }
      // item_image has a single variant, so its only accepted tag is the default-directory one.
      case  LAYOUT_ITEMIMAGE: {
        if ("layout/item_image_0".equals(tag)) {
          return new ItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOAGEN: {
        if ("layout-sw600dp/item_info_agen_0".equals(tag)) {
          return new ItemInfoAgenBindingSw600dpImpl(component, view);
        }
        if ("layout/item_info_agen_0".equals(tag)) {
          return new ItemInfoAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOARMADA: {
        if ("layout/item_info_armada_0".equals(tag)) {
          return new ItemInfoArmadaBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_info_armada_0".equals(tag)) {
          return new ItemInfoArmadaBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKELAS: {
        if ("layout-sw600dp/item_kelas_0".equals(tag)) {
          return new ItemKelasBindingSw600dpImpl(component, view);
        }
        if ("layout/item_kelas_0".equals(tag)) {
          return new ItemKelasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kelas is invalid. Received: " + tag);
      }
      // item_kelas_armada (62) is separate from item_kelas (61). Tags are compared as whole
      // strings, so "layout/item_kelas_0" never matches this case and throws here if paired with
      // this layout ID.
      case  LAYOUT_ITEMKELASARMADA: {
        if ("layout/item_kelas_armada_0".equals(tag)) {
          return new ItemKelasArmadaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kelas_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKOTA: {
        if ("layout-sw600dp/item_kota_0".equals(tag)) {
          return new ItemKotaBindingSw600dpImpl(component, view);
        }
        if ("layout/item_kota_0".equals(tag)) {
          return new ItemKotaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kota is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKOTAAGEN: {
        if ("layout/item_kota_agen_0".equals(tag)) {
          return new ItemKotaAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kota_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKURSI: {
        if ("layout/item_kursi_0".equals(tag)) {
          return new ItemKursiBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_kursi_0".equals(tag)) {
          return new ItemKursiBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kursi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENU: {
        if ("layout-sw600dp/item_menu_0".equals(tag)) {
          return new ItemMenuBindingSw600dpImpl(component, view);
        }
        if ("layout/item_menu_0".equals(tag)) {
          return new ItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAMAAGEN: {
        if ("layout/item_nama_agen_0".equals(tag)) {
          return new ItemNamaAgenBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_nama_agen_0".equals(tag)) {
          return new ItemNamaAgenBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nama_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFIKASI: {
        if ("layout-sw600dp/item_notifikasi_0".equals(tag)) {
          return new ItemNotifikasiBindingSw600dpImpl(component, view);
        }
        if ("layout/item_notifikasi_0".equals(tag)) {
          return new ItemNotifikasiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notifikasi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPILIHPEMBAYARAN: {
        if ("layout/item_pilih_pembayaran_0".equals(tag)) {
          return new ItemPilihPembayaranBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_pilih_pembayaran_0".equals(tag)) {
          return new ItemPilihPembayaranBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pilih_pembayaran is invalid. Received: " + tag);
      }
      // item_price_per_seat (70) and item_seat_price (81) are distinct layouts, each with one
      // accepted default tag. Neither case accepts the other's tag.
      case  LAYOUT_ITEMPRICEPERSEAT: {
        if ("layout/item_price_per_seat_0".equals(tag)) {
          return new ItemPricePerSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_price_per_seat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMO: {
        if ("layout/item_promo_0".equals(tag)) {
          return new ItemPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMOALL: {
        if ("layout/item_promo_all_0".equals(tag)) {
          return new ItemPromoAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROVINSIAGEN: {
        if ("layout/item_provinsi_agen_0".equals(tag)) {
          return new ItemProvinsiAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_provinsi_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQR: {
        if ("layout/item_qr_0".equals(tag)) {
          return new ItemQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRATING: {
        if ("layout-sw600dp/item_rating_0".equals(tag)) {
          return new ItemRatingBindingSw600dpImpl(component, view);
        }
        if ("layout/item_rating_0".equals(tag)) {
          return new ItemRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRIWAYAT: {
        if ("layout/item_riwayat_0".equals(tag)) {
          return new ItemRiwayatBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_riwayat_0".equals(tag)) {
          return new ItemRiwayatBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_riwayat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRIWAYATPOIN: {
        if ("layout/item_riwayat_poin_0".equals(tag)) {
          return new ItemRiwayatPoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_riwayat_poin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRIWAYATREDEEM: {
        if ("layout/item_riwayat_redeem_0".equals(tag)) {
          return new ItemRiwayatRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_riwayat_redeem is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRIWAYATSOUVENIR: {
        if ("layout/item_riwayat_souvenir_0".equals(tag)) {
          return new ItemRiwayatSouvenirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_riwayat_souvenir is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRUTEARMADA: {
        if ("layout/item_rute_armada_0".equals(tag)) {
          return new ItemRuteArmadaBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_rute_armada_0".equals(tag)) {
          return new ItemRuteArmadaBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rute_armada is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEATPRICE: {
        if ("layout/item_seat_price_0".equals(tag)) {
          return new ItemSeatPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seat_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLIDER: {
        if ("layout-sw600dp/item_slider_0".equals(tag)) {
          return new ItemSliderBindingSw600dpImpl(component, view);
        }
        if ("layout/item_slider_0".equals(tag)) {
          return new ItemSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_slider is invalid. Received: " + tag);
      }
      // item_sosial_media has both variants, while item_sosmed right after it has only the default
      // one. Each still has its own internal ID and case.
      case  LAYOUT_ITEMSOSIALMEDIA: {
        if ("layout-sw600dp/item_sosial_media_0".equals(tag)) {
          return new ItemSosialMediaBindingSw600dpImpl(component, view);
        }
        if ("layout/item_sosial_media_0".equals(tag)) {
          return new ItemSosialMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sosial_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOSMED: {
        if ("layout/item_sosmed_0".equals(tag)) {
          return new ItemSosmedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sosmed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOUVENIR: {
        if ("layout/item_souvenir_0".equals(tag)) {
          return new ItemSouvenirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_souvenir is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOUVENIRALL: {
        if ("layout/item_souvenir_all_0".equals(tag)) {
          return new ItemSouvenirAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_souvenir_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTELPON: {
        if ("layout/item_telpon_0".equals(tag)) {
          return new ItemTelponBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_telpon_0".equals(tag)) {
          return new ItemTelponBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_telpon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTIMONIHOME: {
        if ("layout/item_testimoni_home_0".equals(tag)) {
          return new ItemTestimoniHomeBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_testimoni_home_0".equals(tag)) {
          return new ItemTestimoniHomeBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_testimoni_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIME: {
        if ("layout-sw600dp/item_time_0".equals(tag)) {
          return new ItemTimeBindingSw600dpImpl(component, view);
        }
        if ("layout/item_time_0".equals(tag)) {
          return new ItemTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUJUAN: {
        if ("layout/item_tujuan_0".equals(tag)) {
          return new ItemTujuanBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_tujuan_0".equals(tag)) {
          return new ItemTujuanBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tujuan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWAKTUBERANGKAT: {
        if ("layout/item_waktu_berangkat_0".equals(tag)) {
          return new ItemWaktuBerangkatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_waktu_berangkat is invalid. Received: " + tag);
      }
      // layout_toolbar tests the layout-sw600dp tag first. If both tests fail, the exception
      // message names layout_toolbar and includes the received tag.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout-sw600dp/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingSw600dpImpl(component, view);
        }
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      // The four placeholder_ layouts (93 to 96) have a single variant each, so each case has one
      // equals test followed by the throw.
      case  LAYOUT_PLACEHOLDERHOME: {
        if ("layout/placeholder_home_0".equals(tag)) {
          return new PlaceholderHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_home is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEHOLDERINFO: {
        if ("layout/placeholder_info_0".equals(tag)) {
          return new PlaceholderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEHOLDERRATING: {
        if ("layout/placeholder_rating_0".equals(tag)) {
          return new PlaceholderRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEHOLDERRIWAYAT: {
        if ("layout/placeholder_riwayat_0".equals(tag)) {
          return new PlaceholderRiwayatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_riwayat is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETEXPIRED: {
        if ("layout/sheet_expired_0".equals(tag)) {
          return new SheetExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETFLEET: {
        if ("layout-sw600dp/sheet_fleet_0".equals(tag)) {
          return new SheetFleetBindingSw600dpImpl(component, view);
        }
        if ("layout/sheet_fleet_0".equals(tag)) {
          return new SheetFleetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_fleet is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETINFOAGEN: {
        if ("layout/sheet_info_agen_0".equals(tag)) {
          return new SheetInfoAgenBindingImpl(component, view);
        }
        if ("layout-sw600dp/sheet_info_agen_0".equals(tag)) {
          return new SheetInfoAgenBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_info_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETKOTA: {
        if ("layout/sheet_kota_0".equals(tag)) {
          return new SheetKotaBindingImpl(component, view);
        }
        if ("layout-sw600dp/sheet_kota_0".equals(tag)) {
          return new SheetKotaBindingSw600dpImpl(component, view);
        }
        // sheet_kota is internal ID 100, the last one in this block. The sheet_ layouts after it
        // are handled by internalGetViewDataBinding2.
        throw new IllegalArgumentException("The tag for sheet_kota is invalid. Received: " + tag);
      }
    }
    // As in the first method, IDs 51 to 100 all have cases that return or throw, so calls from
    // getDataBinder do not end here.
    return null;
  }

  /**
   * Serves the last five internal IDs, 101 to 105. Every one of them is a sheet_ layout with both
   * a default and a layout-sw600dp variant.
   */
  private final ViewDataBinding internalGetViewDataBinding2(
      DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: ID 101 with tag "layout/sheet_nama_agen_0" misses the layout-sw600dp literal and
      // matches the second test, returning SheetNamaAgenBindingImpl.
      case  LAYOUT_SHEETNAMAAGEN: {
        if ("layout-sw600dp/sheet_nama_agen_0".equals(tag)) {
          return new SheetNamaAgenBindingSw600dpImpl(component, view);
        }
        if ("layout/sheet_nama_agen_0".equals(tag)) {
          return new SheetNamaAgenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_nama_agen is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPEMESAN: {
        if ("layout-sw600dp/sheet_pemesan_0".equals(tag)) {
          return new SheetPemesanBindingSw600dpImpl(component, view);
        }
        if ("layout/sheet_pemesan_0".equals(tag)) {
          return new SheetPemesanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_pemesan is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPILIHPEMBAYARAN: {
        if ("layout-sw600dp/sheet_pilih_pembayaran_0".equals(tag)) {
          return new SheetPilihPembayaranBindingSw600dpImpl(component, view);
        }
        if ("layout/sheet_pilih_pembayaran_0".equals(tag)) {
          return new SheetPilihPembayaranBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_pilih_pembayaran is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETTUJUAN: {
        if ("layout-sw600dp/sheet_tujuan_0".equals(tag)) {
          return new SheetTujuanBindingSw600dpImpl(component, view);
        }
        if ("layout/sheet_tujuan_0".equals(tag)) {
          return new SheetTujuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_tujuan is invalid. Received: " + tag);
      }
      // sheet_waktu (105) is the highest internal ID and tests the default tag first. Any tag
      // other than its two literals throws.
      case  LAYOUT_SHEETWAKTU: {
        if ("layout/sheet_waktu_0".equals(tag)) {
          return new SheetWaktuBindingImpl(component, view);
        }
        if ("layout-sw600dp/sheet_waktu_0".equals(tag)) {
          return new SheetWaktuBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_waktu is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, because all five IDs 101 to 105 have cases that return or
    // throw.
    return null;
  }

  /**
   * Overload for a layout given as several root views. Null or empty input returns null. Otherwise
   * only the first view's tag is examined, and only when the layout ID is registered.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. Unregistered layouts skip straight to the final
    // return without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, with the same message as the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No multi-view binding is constructed in this class, so every call that does not throw
    // returns null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout ID through InnerLayoutIdLookup. Both variants
   * map to the same ID: "layout/activity_main_0" and "layout-sw600dp/activity_main_0" both give
   * R.layout.activity_main. A result of 0 means the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched, so null and unknown tags produce the same result.
    if (tag == null) {
      return 0;
    }
    // This first access to InnerLayoutIdLookup.sKeys loads the holder class and runs its static
    // block. The 171-entry map is therefore built only when a tag lookup is first needed, not when
    // DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here instead of being unboxed, so an
    // unknown tag never throws NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR ID. ID 0 gives "_all", and any other ID gives null, because
   * InnerBrLookup holds only that entry and SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here triggers that holder's static block on the first call only.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as looked up, so callers receive null for unregistered IDs.
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on. The list holds only a new instance of the data
   * binding library's base-adapters DataBinderMapperImpl, so a caller that walks dependencies also
   * reaches that mapper's tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is fully qualified because it shares the simple name DataBinderMapperImpl with
    // this class. A new instance is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR ID to name table. As a nested static class, it is initialised on first use
   * by convertBrIdToString rather than together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the one entry added in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 is the only BR ID registered here and maps to "_all". No other binding variable names
      // are resolved by this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag to R.layout ID table used by getLayoutId. Like InnerBrLookup, it is
   * initialised only when its field is first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 171 matches the number of put calls below: one key for each of the 105
     * layouts plus a second key for the 66 layouts that also have a layout-sw600dp variant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(171);

    static {
      // Keys are the same tag strings the switch methods compare against, one for each accepted
      // tag. If a tag were added in one place and not the other, getLayoutId and getDataBinder
      // would disagree about which tags exist.
      sKeys.put("layout/activity_bukti_transfer_0", R.layout.activity_bukti_transfer);
      sKeys.put("layout-sw600dp/activity_bukti_transfer_0", R.layout.activity_bukti_transfer);
      sKeys.put("layout/activity_cari_armada_0", R.layout.activity_cari_armada);
      sKeys.put("layout-sw600dp/activity_cari_armada_0", R.layout.activity_cari_armada);
      sKeys.put("layout/activity_cari_tiket_0", R.layout.activity_cari_tiket);
      sKeys.put("layout-sw600dp/activity_cari_tiket_0", R.layout.activity_cari_tiket);
      sKeys.put("layout/activity_detail_artikel_0", R.layout.activity_detail_artikel);
      sKeys.put("layout-sw600dp/activity_detail_artikel_0", R.layout.activity_detail_artikel);
      // As in the switch methods, the two variants of a layout appear in either order. HashMap
      // lookup ignores insertion order, and no key repeats, so no later put overwrites an earlier
      // one.
      sKeys.put("layout-sw600dp/activity_detail_bus_0", R.layout.activity_detail_bus);
      sKeys.put("layout/activity_detail_bus_0", R.layout.activity_detail_bus);
      sKeys.put("layout-sw600dp/activity_detail_pemesanan_0", R.layout.activity_detail_pemesanan);
      sKeys.put("layout/activity_detail_pemesanan_0", R.layout.activity_detail_pemesanan);
      // A single-variant layout contributes one key. For activity_detail_penukaran_souvenir, a
      // layout-sw600dp tag is absent and getLayoutId returns 0 for it.
      sKeys.put("layout/activity_detail_penukaran_souvenir_0", R.layout.activity_detail_penukaran_souvenir);
      sKeys.put("layout/activity_detail_promo_0", R.layout.activity_detail_promo);
      sKeys.put("layout/activity_detail_slider_0", R.layout.activity_detail_slider);
      sKeys.put("layout-sw600dp/activity_detail_slider_0", R.layout.activity_detail_slider);
      sKeys.put("layout/activity_detail_souvenir_0", R.layout.activity_detail_souvenir);
      sKeys.put("layout/activity_detail_testimoni_0", R.layout.activity_detail_testimoni);
      sKeys.put("layout-sw600dp/activity_detail_testimoni_0", R.layout.activity_detail_testimoni);
      sKeys.put("layout/activity_detail_tiket_0", R.layout.activity_detail_tiket);
      sKeys.put("layout-sw600dp/activity_detail_tiket_0", R.layout.activity_detail_tiket);
      sKeys.put("layout/activity_edit_profil_0", R.layout.activity_edit_profil);
      sKeys.put("layout-sw600dp/activity_edit_profil_0", R.layout.activity_edit_profil);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout-sw600dp/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_informasi_agen_0", R.layout.activity_informasi_agen);
      sKeys.put("layout-sw600dp/activity_informasi_agen_0", R.layout.activity_informasi_agen);
      sKeys.put("layout/activity_informasi_armada_0", R.layout.activity_informasi_armada);
      sKeys.put("layout/activity_kelas_armada_0", R.layout.activity_kelas_armada);
      sKeys.put("layout/activity_konfirmasi_order_0", R.layout.activity_konfirmasi_order);
      sKeys.put("layout-sw600dp/activity_konfirmasi_order_0", R.layout.activity_konfirmasi_order);
      sKeys.put("layout/activity_kota_agen_0", R.layout.activity_kota_agen);
      sKeys.put("layout-sw600dp/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout-sw600dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_online_0", R.layout.activity_member_online);
      sKeys.put("layout-sw600dp/activity_notifikasi_0", R.layout.activity_notifikasi);
      sKeys.put("layout/activity_notifikasi_0", R.layout.activity_notifikasi);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_photo_viewer_0", R.layout.activity_photo_viewer);
      sKeys.put("layout/activity_pilih_kursi_0", R.layout.activity_pilih_kursi);
      sKeys.put("layout-sw600dp/activity_pilih_kursi_0", R.layout.activity_pilih_kursi);
      sKeys.put("layout/activity_poin_0", R.layout.activity_poin);
      sKeys.put("layout-sw600dp/activity_privacy_police_0", R.layout.activity_privacy_police);
      sKeys.put("layout/activity_privacy_police_0", R.layout.activity_privacy_police);
      sKeys.put("layout/activity_promo_0", R.layout.activity_promo);
      sKeys.put("layout/activity_provinsi_agen_0", R.layout.activity_provinsi_agen);
      sKeys.put("layout/activity_rating_0", R.layout.activity_rating);
      sKeys.put("layout-sw600dp/activity_rating_0", R.layout.activity_rating);
      sKeys.put("layout-sw600dp/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_riwayat_poin_0", R.layout.activity_riwayat_poin);
      sKeys.put("layout-sw600dp/activity_riwayat_rating_0", R.layout.activity_riwayat_rating);
      sKeys.put("layout/activity_riwayat_rating_0", R.layout.activity_riwayat_rating);
      sKeys.put("layout-sw600dp/activity_setting_notifikasi_0", R.layout.activity_setting_notifikasi);
      sKeys.put("layout/activity_setting_notifikasi_0", R.layout.activity_setting_notifikasi);
      sKeys.put("layout/activity_social_media_0", R.layout.activity_social_media);
      sKeys.put("layout/activity_souvenir_0", R.layout.activity_souvenir);
      sKeys.put("layout-sw600dp/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_syarat_ketentuan_0", R.layout.activity_syarat_ketentuan);
      sKeys.put("layout-sw600dp/activity_syarat_ketentuan_0", R.layout.activity_syarat_ketentuan);
      sKeys.put("layout-sw600dp/activity_tentang_kami_0", R.layout.activity_tentang_kami);
      sKeys.put("layout/activity_tentang_kami_0", R.layout.activity_tentang_kami);
      sKeys.put("layout-sw600dp/activity_verifikasi_otpactivity_0", R.layout.activity_verifikasi_otpactivity);
      sKeys.put("layout/activity_verifikasi_otpactivity_0", R.layout.activity_verifikasi_otpactivity);
      sKeys.put("layout/activity_web_view_pembayaran_0", R.layout.activity_web_view_pembayaran);
      sKeys.put("layout-sw600dp/activity_web_view_pembayaran_0", R.layout.activity_web_view_pembayaran);
      sKeys.put("layout/dialog_lottie_success_0", R.layout.dialog_lottie_success);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout-sw600dp/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout-sw600dp/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-sw600dp/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-sw600dp/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_web_view_pembayaran_0", R.layout.fragment_web_view_pembayaran);
      sKeys.put("layout/item_add_image_0", R.layout.item_add_image);
      // Both item_armada keys point at R.layout.item_armada. A lookup followed by getDataBinder
      // for the same tag resolves to internal ID 50 and then picks the binding class from the tag.
      sKeys.put("layout-sw600dp/item_armada_0", R.layout.item_armada);
      sKeys.put("layout/item_armada_0", R.layout.item_armada);
      sKeys.put("layout/item_artikel_home_0", R.layout.item_artikel_home);
      sKeys.put("layout-sw600dp/item_artikel_home_0", R.layout.item_artikel_home);
      sKeys.put("layout/item_bank_0", R.layout.item_bank);
      sKeys.put("layout-sw600dp/item_bank_0", R.layout.item_bank);
      sKeys.put("layout/item_chat_0", R.layout.item_chat);
      sKeys.put("layout-sw600dp/item_chat_0", R.layout.item_chat);
      sKeys.put("layout/item_data_tiket_0", R.layout.item_data_tiket);
      sKeys.put("layout-sw600dp/item_data_tiket_0", R.layout.item_data_tiket);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout-sw600dp/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/item_fasilitas_0", R.layout.item_fasilitas);
      sKeys.put("layout-sw600dp/item_fasilitas_0", R.layout.item_fasilitas);
      sKeys.put("layout/item_gallery_bus_0", R.layout.item_gallery_bus);
      sKeys.put("layout-sw600dp/item_gallery_bus_0", R.layout.item_gallery_bus);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout-sw600dp/item_info_agen_0", R.layout.item_info_agen);
      sKeys.put("layout/item_info_agen_0", R.layout.item_info_agen);
      sKeys.put("layout/item_info_armada_0", R.layout.item_info_armada);
      sKeys.put("layout-sw600dp/item_info_armada_0", R.layout.item_info_armada);
      sKeys.put("layout-sw600dp/item_kelas_0", R.layout.item_kelas);
      sKeys.put("layout/item_kelas_0", R.layout.item_kelas);
      sKeys.put("layout/item_kelas_armada_0", R.layout.item_kelas_armada);
      sKeys.put("layout-sw600dp/item_kota_0", R.layout.item_kota);
      sKeys.put("layout/item_kota_0", R.layout.item_kota);
      sKeys.put("layout/item_kota_agen_0", R.layout.item_kota_agen);
      sKeys.put("layout/item_kursi_0", R.layout.item_kursi);
      sKeys.put("layout-sw600dp/item_kursi_0", R.layout.item_kursi);
      sKeys.put("layout-sw600dp/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_nama_agen_0", R.layout.item_nama_agen);
      sKeys.put("layout-sw600dp/item_nama_agen_0", R.layout.item_nama_agen);
      sKeys.put("layout-sw600dp/item_notifikasi_0", R.layout.item_notifikasi);
      sKeys.put("layout/item_notifikasi_0", R.layout.item_notifikasi);
      sKeys.put("layout/item_pilih_pembayaran_0", R.layout.item_pilih_pembayaran);
      sKeys.put("layout-sw600dp/item_pilih_pembayaran_0", R.layout.item_pilih_pembayaran);
      sKeys.put("layout/item_price_per_seat_0", R.layout.item_price_per_seat);
      sKeys.put("layout/item_promo_0", R.layout.item_promo);
      sKeys.put("layout/item_promo_all_0", R.layout.item_promo_all);
      sKeys.put("layout/item_provinsi_agen_0", R.layout.item_provinsi_agen);
      sKeys.put("layout/item_qr_0", R.layout.item_qr);
      sKeys.put("layout-sw600dp/item_rating_0", R.layout.item_rating);
      sKeys.put("layout/item_rating_0", R.layout.item_rating);
      sKeys.put("layout/item_riwayat_0", R.layout.item_riwayat);
      sKeys.put("layout-sw600dp/item_riwayat_0", R.layout.item_riwayat);
      sKeys.put("layout/item_riwayat_poin_0", R.layout.item_riwayat_poin);
      sKeys.put("layout/item_riwayat_redeem_0", R.layout.item_riwayat_redeem);
      sKeys.put("layout/item_riwayat_souvenir_0", R.layout.item_riwayat_souvenir);
      sKeys.put("layout/item_rute_armada_0", R.layout.item_rute_armada);
      sKeys.put("layout-sw600dp/item_rute_armada_0", R.layout.item_rute_armada);
      sKeys.put("layout/item_seat_price_0", R.layout.item_seat_price);
      sKeys.put("layout-sw600dp/item_slider_0", R.layout.item_slider);
      sKeys.put("layout/item_slider_0", R.layout.item_slider);
      sKeys.put("layout-sw600dp/item_sosial_media_0", R.layout.item_sosial_media);
      sKeys.put("layout/item_sosial_media_0", R.layout.item_sosial_media);
      sKeys.put("layout/item_sosmed_0", R.layout.item_sosmed);
      sKeys.put("layout/item_souvenir_0", R.layout.item_souvenir);
      sKeys.put("layout/item_souvenir_all_0", R.layout.item_souvenir_all);
      sKeys.put("layout/item_telpon_0", R.layout.item_telpon);
      sKeys.put("layout-sw600dp/item_telpon_0", R.layout.item_telpon);
      sKeys.put("layout/item_testimoni_home_0", R.layout.item_testimoni_home);
      sKeys.put("layout-sw600dp/item_testimoni_home_0", R.layout.item_testimoni_home);
      sKeys.put("layout-sw600dp/item_time_0", R.layout.item_time);
      sKeys.put("layout/item_time_0", R.layout.item_time);
      sKeys.put("layout/item_tujuan_0", R.layout.item_tujuan);
      sKeys.put("layout-sw600dp/item_tujuan_0", R.layout.item_tujuan);
      sKeys.put("layout/item_waktu_berangkat_0", R.layout.item_waktu_berangkat);
      // layout_toolbar contributes two keys, one per directory, both resolving to
      // R.layout.layout_toolbar.
      sKeys.put("layout-sw600dp/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/placeholder_home_0", R.layout.placeholder_home);
      sKeys.put("layout/placeholder_info_0", R.layout.placeholder_info);
      sKeys.put("layout/placeholder_rating_0", R.layout.placeholder_rating);
      sKeys.put("layout/placeholder_riwayat_0", R.layout.placeholder_riwayat);
      sKeys.put("layout/sheet_expired_0", R.layout.sheet_expired);
      sKeys.put("layout-sw600dp/sheet_fleet_0", R.layout.sheet_fleet);
      sKeys.put("layout/sheet_fleet_0", R.layout.sheet_fleet);
      sKeys.put("layout/sheet_info_agen_0", R.layout.sheet_info_agen);
      sKeys.put("layout-sw600dp/sheet_info_agen_0", R.layout.sheet_info_agen);
      sKeys.put("layout/sheet_kota_0", R.layout.sheet_kota);
      sKeys.put("layout-sw600dp/sheet_kota_0", R.layout.sheet_kota);
      sKeys.put("layout-sw600dp/sheet_nama_agen_0", R.layout.sheet_nama_agen);
      sKeys.put("layout/sheet_nama_agen_0", R.layout.sheet_nama_agen);
      sKeys.put("layout-sw600dp/sheet_pemesan_0", R.layout.sheet_pemesan);
      sKeys.put("layout/sheet_pemesan_0", R.layout.sheet_pemesan);
      sKeys.put("layout-sw600dp/sheet_pilih_pembayaran_0", R.layout.sheet_pilih_pembayaran);
      sKeys.put("layout/sheet_pilih_pembayaran_0", R.layout.sheet_pilih_pembayaran);
      sKeys.put("layout-sw600dp/sheet_tujuan_0", R.layout.sheet_tujuan);
      sKeys.put("layout/sheet_tujuan_0", R.layout.sheet_tujuan);
      sKeys.put("layout/sheet_waktu_0", R.layout.sheet_waktu);
      // Last of the 171 puts. After this block the map is only read, through getLayoutId.
      sKeys.put("layout-sw600dp/sheet_waktu_0", R.layout.sheet_waktu);
    }
  }
}
