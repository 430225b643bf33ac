/*
 * Declares the backend endpoints as a Retrofit service interface; ClientService.create() turns it
 * into a working object. Each method returns an RxJava Observable that performs its request and
 * emits the reply parsed by Gson into the named response type. Methods with a token parameter send
 * it as the Authorization header, and most methods also carry a fixed X-API-KEY header from their
 * annotations. Each annotation chooses how the other inputs travel: query strings, form fields,
 * JSON bodies built from model objects, or multipart parts. For the form fields named order_id[],
 * Retrofit sends one field per list element, so a list of three ids yields three order_id[] pairs.
 */
package id.elvezo.new_shantika.network

import id.elvezo.new_shantika.model.NotificationSetting
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.AgenResponse
import id.elvezo.new_shantika.network.response.CalculateResponse
import id.elvezo.new_shantika.network.response.ChatResponse
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.network.response.DetailResponse
import id.elvezo.new_shantika.network.response.FleetResponse
import id.elvezo.new_shantika.network.response.HistoryResponse
import id.elvezo.new_shantika.network.response.HomeResponse
import id.elvezo.new_shantika.network.response.InfoArmadaResponse
import id.elvezo.new_shantika.network.response.KotaResponse
import id.elvezo.new_shantika.network.response.LoginResponse
import id.elvezo.new_shantika.network.response.MembershipResponse
import id.elvezo.new_shantika.network.response.MenuResponse
import id.elvezo.new_shantika.network.response.NotifikasiResponse
import id.elvezo.new_shantika.network.response.PembayaranResponse
import id.elvezo.new_shantika.network.response.PoinResponse
import id.elvezo.new_shantika.network.response.ProfileResponse
import id.elvezo.new_shantika.network.response.PromoResponse
import id.elvezo.new_shantika.network.response.ProvinsiResponse
import id.elvezo.new_shantika.network.response.RatingResponse
import id.elvezo.new_shantika.network.response.RedeemResponse
import id.elvezo.new_shantika.network.response.SearchFleetsResponse
import id.elvezo.new_shantika.network.response.SeatResponse
import id.elvezo.new_shantika.network.response.SouvenirResponse
import id.elvezo.new_shantika.network.response.TimeResponse
import id.elvezo.new_shantika.network.response.TujuanResponse

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds every request from these annotations alone, and paths are resolved against the
 * base URL given to the Retrofit builder. The Observable return types need the RxJava2 call
 * adapter, which only ClientService.create() installs. Calling these methods on a service made
 * from ClientService.client fails when a method is first used.
 */
interface ApiServiceServer {

    //Authentikasi ===============================================================
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/registration")
    fun register(
        @Body raw: User
    ): Observable<LoginResponse>

    /**
     * register, loginEmail, loginByTelp and loginWithDeviceId all post the whole User object as
     * JSON through Gson. Gson omits null fields by default, so only the User fields the caller
     * filled in are sent.
     */
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/login/email")
    fun loginEmail(
        @Body raw: User
    ): Observable<LoginResponse>

    /**
     * Same body and response type as loginEmail; only the path differs.
     */
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/login/phone")
    fun loginByTelp(
        @Body raw: User
    ): Observable<LoginResponse>

    /**
     * Unlike the other login calls, this path sits outside customer/, yet the reply is still
     * parsed as LoginResponse.
     */
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("checkUuid")
    fun loginWithDeviceId(
        @Body raw: User
    ): Observable<LoginResponse>

    /**
     * The token is sent exactly as passed, so any scheme prefix the server expects must already be
     * part of the string.
     */
    @GET("customer/profile")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun profile(
        @Header("Authorization") token: String
    ): Observable<ProfileResponse>

    //Beranda ===============================================================
    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/home")
    fun home(
        @Header("Authorization") token: String,
        @Field("token") fcm_token: String?,
        @Field("app_version") app_version: Int = 25
    ): Observable<HomeResponse>

    //Menu ===============================================================
    @GET("customer/customer_menu")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun menuHome(): Observable<MenuResponse>

    //Search From ===============================================================
    @GET("time_on_agent")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun timesByAgen(
        @Header("Authorization") token: String,
        @Query("agency_id") agency_id: Int
    ): Observable<TimeResponse>

    /**
     * Retrofit writes each Int with toString, so is_food = 1 and seat_count = 2 appear as
     * is_food=1&seat_count=2 in the query. The flags have no Boolean form here, and date is copied
     * verbatim with no format check.
     */
    @GET("calculate_discount")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun calculateDiscount(
        @Header("Authorization") token: String,
        @Query("is_food") is_food: Int,
        @Query("is_member") is_member: Int,
        @Query("is_travel") is_travel: Int,
        @Query("seat_count") seat_count: Int,
        @Query("fleet_route_id") fleet_route_id: Int,
        @Query("agency_departure_id") agency_departure_id: Int,
        @Query("agency_destiny_id") agency_destiny_id: Int,
        @Query("date") date: String
    ): Observable<CalculateResponse>

    /**
     * fleet_route_id and time_classification_id are Int here, while both agency ids are String, so
     * callers holding agency ids as Int must convert them. fleetClass and searchFleet instead take
     * time_classification_id as String, the same type as
     * WaktuKeberangkatan.time_classification_id.
     */
    @GET("layouts")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun seatLayout(
        @Header("Authorization") token: String,
        @Query("fleet_route_id") fleet_route_id: Int,
        @Query("time_classification_id") time_classification_id: Int,
        @Query("date") date: String,
        @Query("departure_agency_id") departure_agency_id: String,
        @Query("destination_agency_id") destination_agency_id: String
    ): Observable<SeatResponse>

    //Agen ===============================================================
    @GET("agency_city")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun agenById(
        @Header("Authorization") token: String,
        @Query("city_id") id: Int
    ): Observable<AgenResponse>

    //Tujuan ===============================================================
    @GET("agency_city")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun tujuan(
        @Header("Authorization") token: String,
        @Query("agency_id") agency_id: Int
    ): Observable<TujuanResponse>

    //Tipe Armada ===============================================================
    @GET("fleet_classes/available")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun fleetClass(
        @Header("Authorization") token: String,
        @Query("agency_departure_id") idAgenBerangkat: Int,
        @Query("agency_id") agency_id: Int,
        @Query("time_classification_id") time: String,
        @Query("date") date: String
    ): Observable<FleetResponse>

    //Cari Armada ===============================================================
    @GET("customer/routes/available")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun searchFleet(
        @Header("Authorization") token: String,
        @Query("fleet_class_id") fleet_class_id: Int,
        @Query("agency_departure_id") agency_departure_id: Int,
        @Query("agency_arrived_id") agency_arrived_id: Int,
        @Query("time_classification_id") time: String,
        @Query("date") date: String
    ): Observable<SearchFleetsResponse>

    //    RATINGS ===============================================================
    @Multipart
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/review")
    fun beriRating(
        @Header("Authorization") token: String,
        @Part images: ArrayList<MultipartBody.Part?>,
        @Part("order_id") order_id: RequestBody,
        @Part("review") review: RequestBody,
        @Part("rating") rating: RequestBody
    ): Observable<RatingResponse>

    //    CHATS ===============================================================
    @GET("customer/chats")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun chat(
        @Header("Authorization") token: String
    ): Observable<ChatResponse>

    //    EDIT PROFile ===============================================================
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/update")
    fun editProfil(
        @Header("Authorization") token: String,
        @Body raw: User
    ): Observable<ProfileResponse>


    //    EDIT AVATAR ===============================================================
    @Headers("X-API-KEY: YOUR_API_KEY")
    @Multipart
    @POST("customer/update")
    fun editAvatar(
        @Header("Authorization") token: String,
        @Part avatar: MultipartBody.Part?
    ): Observable<ProfileResponse>

    //    NOTIFIKASI ===============================================================
    @GET("notification")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun listNotifikasi(
        @Header("Authorization") token: String
    ): Observable<NotifikasiResponse>

    /**
     * A POST with no body and no form fields; only the two headers go with it, and the reply is
     * the generic DefaultResponse.
     */
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("notification/read/all")
    fun readAllNotifikasi(
        @Header("Authorization") token: String
    ): Observable<DefaultResponse>

    /**
     * Shares NotifikasiResponse with listNotifikasi and updateNotifikasiSetting, so all three are
     * read from the same response class.
     */
    @GET("notification_setting")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun getNotifikasiSetting(
        @Header("Authorization") token: String
    ): Observable<NotifikasiResponse>

    /**
     * The NotificationSetting object is serialized to JSON by the Gson converter and sent as the
     * request body.
     */
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("notification_setting/update")
    fun updateNotifikasiSetting(
        @Header("Authorization") token: String,
        @Body raw: NotificationSetting
    ): Observable<NotifikasiResponse>

    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("notification/read")
    fun readNotifikasi(
        @Header("Authorization") token: String,
        @Field("id") id: Int
    ): Observable<DefaultResponse>

    //ORDER TIKET =======================================================
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/order_tiket")
    fun order(
        @Header("Authorization") token: String,
        @Body raw: Order
    ): Observable<DefaultResponse>

    //GET PAYMENT TYPE =======================================================
    @GET("payment_types")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun pembayaran(
        @Header("Authorization") token: String
    ): Observable<PembayaranResponse>

    ////TERM AND CONDITION =======================================================
    @GET("term_and_condition")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun syaratKetentuan(): Observable<DefaultResponse>

    ////ABOUT US =======================================================
    @GET("about_us")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun tentangKami(): Observable<DefaultResponse>

    ////PRIVACI POLICE =======================================================
    @GET("privacy_policy")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun privacyPolice(): Observable<DefaultResponse>

    ////SOSIAL MEDIA =======================================================
    @GET("social_media")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun sosialMedia(): Observable<DefaultResponse>

    ////GET BANK ======================================================
    @GET("bank_account")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun getBank(
        @Header("Authorization") token: String
    ): Observable<DefaultResponse>

    ////MEMBERSHIP ======================================================
    @GET("customer/membership")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun membership(
        @Header("Authorization") token: String
    ): Observable<MembershipResponse>

    ////CHECK MEMBER ======================================================
    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("check_id_member")
    fun checkMember(
        @Header("Authorization") token: String,
        @Field("code_member") code_member: String,
        @Field("name") nama: String
    ): Observable<MembershipResponse>

    ////    POIN ===============================================================
    @GET("customer/membership/pointhistory")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun listPoin(
        @Header("Authorization") token: String
    ): Observable<PoinResponse>

    ////    REDEEM ===============================================================
    @GET("customer/souvenir")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun listSouvenir(
        @Header("Authorization") token: String
    ): Observable<SouvenirResponse>

    ////    REDEEM POIN ===============================================================
    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/souvenir/redeem")
    fun redeemPoin(
        @Header("Authorization") token: String,
        @Field("souvenir_id") souvenir_id: Int,
        @Field("quantity") quantity: Int,
        @Field("status") status: String,
        @Field("agency_id") agency_id: String
    ): Observable<DefaultResponse>

    ////    HISTORY ===============================================================
    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/riwayat")
    fun history(
        @Header("Authorization") token: String,
        @Field("order_id[]") list: MutableList<String>
    ): Observable<HistoryResponse>

    ////    DETAIL HISTORY
    @GET("customer/riwayat/{id}")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailHistory(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Observable<HistoryResponse>

    ////    PROMO ===============================================================
    @GET("promo")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun listPromo(
        @Header("Authorization") token: String,
        @Query("code") code: String,
        @Query("is_public") is_public: String
    ): Observable<PromoResponse>

    ////    DETAIL PROMO
    @GET("promo/{id}")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailPromo(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("price") price: String
    ): Observable<PromoResponse>

    /**
     * Two overloads share this path. This one sends no fleet_class_id, while the next one adds it
     * as a query parameter. Retrofit handles each overload as a separate method.
     */
    @GET("customer/fleet_lists")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun infoArmada(
        @Header("Authorization") token: String
    ): Observable<InfoArmadaResponse>

    @GET("customer/fleet_lists")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun infoArmada(
        @Header("Authorization") token: String,
        @Query("fleet_class_id") fleet_class_id: Int
    ): Observable<InfoArmadaResponse>

    /**
     * Builds exactly the same request as the two-argument infoArmada above: same path, same query
     * and same response type.
     */
    @GET("customer/fleet_lists")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailArmada(
        @Header("Authorization") token: String,
        @Query("fleet_class_id") fleet_class_id: Int
    ): Observable<InfoArmadaResponse>

    /**
     * Retrofit skips a null MultipartBody.Part, so passing null for file leaves order_id as the
     * only part. order_id is sent as a part named order_id, carrying whatever content type its
     * RequestBody declares.
     */
    @Multipart
    @POST("customer/order_tiket/upload")
    fun uploadBukti(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part?,
        @Part("order_id") order_id: RequestBody
    ): Observable<DefaultResponse>

    //    RATINGS ===============================================================
    @FormUrlEncoded
    @Headers("X-API-KEY: YOUR_API_KEY")
    @POST("customer/review_list")
    fun rating(
        @Header("Authorization") token: String,
        @Field("order_id[]") list: MutableList<String>
    ): Observable<RatingResponse>

    /**
     * Unlike agenById, which reads agency_city with an Int city_id, this reads customer/agencies
     * and sends city_id as a String verbatim.
     */
    @GET("customer/agencies")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun infoAgen(
        @Header("Authorization") token: String,
        @Query("city_id") city_id: String
    ): Observable<AgenResponse>

    /**
     * kota below calls the same cities path without province_id, so the only difference between
     * the two is this query parameter.
     */
    @GET("cities")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun kotaByProvinsi(
        @Header("Authorization") token: String,
        @Query("province_id") id: Int
    ): Observable<KotaResponse>

    @GET("cities")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun kota(
        @Header("Authorization") token: String
    ): Observable<KotaResponse>

    /**
     * A separate cities_all path, called with no filter parameter.
     */
    @GET("cities_all")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun semuaKota(
        @Header("Authorization") token: String
    ): Observable<KotaResponse>

    @GET("provincies")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun provinsi(
        @Header("Authorization") token: String
    ): Observable<ProvinsiResponse>

    /**
     * Returns TimeResponse like timesByAgen but sends no agency_id filter.
     */
    @GET("time")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun times(
        @Header("Authorization") token: String
    ): Observable<TimeResponse>

    /**
     * Although the path is customer/fleet_class, the reply is parsed as InfoArmadaResponse, the
     * same class the fleet_lists calls use.
     */
    @GET("customer/fleet_class")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun kelasArmada(
        @Header("Authorization") token: String
    ): Observable<InfoArmadaResponse>

    ////DETAIL ======================================================

    @GET("slider_detail/{id}")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailSlider(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Observable<DetailResponse>

    /**
     * Retrofit URL-encodes the Int into the {id} segment, so id 12 gives article_detail/12.
     * detailSlider, detailArtikel and detailTestimoni all parse into DetailResponse.
     */
    @GET("article_detail/{id}")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailArtikel(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Observable<DetailResponse>

    @GET("testimonial_detail/{id}")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailTestimoni(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Observable<DetailResponse>

    ////FAQS ======================================================
    @GET("faq")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun faqs(): Observable<DefaultResponse>

    /**
     * {id} sits in the middle of the path, so id 5 yields customer/souvenir/redeem/5/detail.
     */
    @GET("customer/souvenir/redeem/{id}/detail")
    @Headers("X-API-KEY: YOUR_API_KEY")
    fun detailRedeem(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Observable<RedeemResponse>

}
