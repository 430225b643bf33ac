/*
 * Keeps the app's session, login, member, points, order and promo state in one private preferences
 * file. Each value has a get/set method pair, and Kotlin property wrappers sit over those methods.
 * Simple values go through one shared editor and are committed synchronously. User, Promo and
 * DataOrder objects are stored as Gson JSON strings through a fresh editor with apply. Each getter
 * falls back to a default when its key is missing, so a read never needs an earlier write.
 */
package id.elvezo.new_shantika.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.model.Promo
import id.elvezo.new_shantika.model.User

class SharedPref (context: Context) {
    private val keyToken = "Session"
    private val keyStatusLogin = "login"
    private val keyUser = "user"
    private val id_member = "id_member"
    private val keyDataOrder = "dataOrder"
    private val keyMyPoint = "myPoint"
    private val keyTimeLimit = "timeLimit"
    private val keyPromo = "promo"
    private val order_enable = "order_enable"
    private val kontakPremium = "kontakPremium"
    private val mypref = "MAIN_PREF"
    @JvmField val fcmToken= "fcmToken"
    private val notifPromo = ""
    private val onboard = "onboard"

    /**
     * Every instance opens the same file by name, so separate SharedPref objects built from any
     * Context see the same values.
     */
    private val sp: SharedPreferences = context.getSharedPreferences(mypref, Context.MODE_PRIVATE)
    /**
     * One editor is reused by the primitive setters, and its pending puts stay until a commit, so
     * each such setter commits right after its put.
     */
    private val editor: SharedPreferences.Editor = sp.edit()

    fun setMyPoint(value:Int){
        editor.putInt(keyMyPoint, value)
        editor.commit()
        editor.apply()
    }

    fun getMyPoint(): Int{
        return sp.getInt(keyMyPoint,0)
    }

    fun setTimeLimit(value: Int){
        editor.putInt(keyTimeLimit, value)
        editor.commit()
        editor.apply()
    }

    fun getTimeLimit(): Int{
        return sp.getInt(keyTimeLimit,0)
    }


    fun setToken(value: String){
        setString(keyToken, value)
    }

    fun getTokens(): String{
        return sp.getString(keyToken,"") ?: ""
    }


    fun setIdMember(value: String){
        setString(id_member, value)
    }

    fun getIdMember(): String{
        return sp.getString(id_member,"") ?: ""
    }

    fun setLoginStatus(value: Boolean){
        editor.putBoolean(keyStatusLogin, value)
        editor.commit()
    }

    fun getStatusLogin(): Boolean{
        return sp.getBoolean(keyStatusLogin,false)
    }


    fun setOrderEnable(value: Boolean){
        editor.putBoolean(order_enable, value)
        editor.commit()
    }

    fun getOrderEnable(): Boolean{
        return sp.getBoolean(order_enable,false)
    }


    fun setOnboard(value: Boolean){
        editor.putBoolean(onboard, value)
        editor.commit()
    }

    /**
     * Defaults to true, so a fresh install shows onboarding until setOnboard(false) has been
     * stored.
     */
    fun getShowOnBoard(): Boolean{
        return sp.getBoolean(onboard,true)
    }

    /**
     * A null argument returns null and leaves any stored promo untouched. Otherwise the saved
     * value is read back through getPromo, which already sees it because apply updates the
     * in-memory preferences before the disk write.
     */
    fun setPromo(data: Promo?):Promo?{
        if (data == null){
            return null
        }
        val json = Gson().toJson(data, Promo::class.java)
        sp.edit().putString(keyPromo, json).apply()

        return getPromo()
    }

    fun getPromo():Promo?{
        val promoDataStr = sp.getString(keyPromo, null)
        if (promoDataStr == null){
            return null
        }
        // Gson builds a new Promo from the stored JSON on every call, so changing the returned
        // object changes nothing stored until setPromo is called again.
        return Gson().fromJson(promoDataStr, Promo::class.java)
    }

    fun getFcmToken(): String {
        return fcmToken
    }


    fun getNotifPromo(): String {
        return notifPromo
    }

    fun setPromoNotification(value: Boolean){
        editor.putBoolean(notifPromo, value)
        editor.commit()
    }

    fun getPromoNotification():Boolean {
        return sp.getBoolean(notifPromo,true)
    }


    fun setUser(data: User){
        val json = Gson().toJson(data, User::class.java)
        sp.edit().putString(keyUser, json).apply()
    }

    fun getUser():User?{
        val userDataStr = sp.getString(keyUser, null)
        if (userDataStr == null){
            return null
        }
        return Gson().fromJson(userDataStr, User::class.java)
    }

    fun setDataOrder(data: DataOrder){
        val json = Gson().toJson(data, DataOrder::class.java)
        sp.edit().putString(keyDataOrder, json).apply()
    }

    /**
     * Never returns null: with nothing stored, a default-constructed DataOrder comes back, which
     * callers can fill in and pass to setDataOrder.
     */
    fun getDataOrder():DataOrder{
        val dataOrderStr = sp.getString(keyDataOrder, null)
        if (dataOrderStr == null){
            return DataOrder()
        }
        return Gson().fromJson(dataOrderStr, DataOrder::class.java)
    }

    /**
     * Commit writes on the calling thread and returns only once the change has been written.
     */
    fun setString(keySP:String, value:String){
        editor.putString(keySP, value)
        editor.commit()
    }

    @SuppressLint("CommitPrefEdits")
    fun clearAll(){
        // Clear takes effect on the whole file at commit, so this also removes the JSON entries
        // written through separate editors.
        editor.clear()
        editor.commit()
    }


    // Property forms of the accessors above, as the callers use them. The JVM names keep them apart from the
    // get/set functions.
    var user: User?
        @JvmName("userValue") get() = getUser()
        /**
         * Assigning null does nothing, so the previously saved user stays; clearAll is what
         * removes it.
         */
        @JvmName("userValue") set(value) { if (value != null) setUser(value) }

    /**
     * Reads the same key as token below; only token can write it.
     */
    val tokens: String
        @JvmName("tokensValue") get() = getTokens()

    var token: String
        @JvmName("tokenValue") get() = getTokens()
        @JvmName("tokenValue") set(value) = setToken(value)

    val statusLogin: Boolean
        @JvmName("statusLoginValue") get() = getStatusLogin()

    /**
     * Shares its key with statusLogin, which is the read-only form.
     */
    var loginStatus: Boolean
        @JvmName("loginStatusValue") get() = getStatusLogin()
        @JvmName("loginStatusValue") set(value) = setLoginStatus(value)

    var orderEnable: Boolean
        @JvmName("orderEnableValue") get() = getOrderEnable()
        @JvmName("orderEnableValue") set(value) = setOrderEnable(value)

    var timeLimit: Int
        @JvmName("timeLimitValue") get() = getTimeLimit()
        @JvmName("timeLimitValue") set(value) = setTimeLimit(value)

    var idMember: String
        @JvmName("idMemberValue") get() = getIdMember()
        @JvmName("idMemberValue") set(value) = setIdMember(value)

    var myPoint: Int
        @JvmName("myPointValue") get() = getMyPoint()
        @JvmName("myPointValue") set(value) = setMyPoint(value)

    var promo: Promo?
        @JvmName("promoValue") get() = getPromo()
        /**
         * As with setPromo, assigning null keeps the old promo.
         */
        @JvmName("promoValue") set(value) { setPromo(value) }

    var promoNotification: Boolean
        @JvmName("promoNotificationValue") get() = getPromoNotification()
        @JvmName("promoNotificationValue") set(value) = setPromoNotification(value)

    var dataOrder: DataOrder
        /**
         * Each read decodes a fresh copy, so changing a field on dataOrder stores nothing; read it
         * into a variable, change it, then assign it back.
         */
        @JvmName("dataOrderValue") get() = getDataOrder()
        @JvmName("dataOrderValue") set(value) = setDataOrder(value)

}
