/*
 * Builds the client for the store back end. The constructor sets up an OkHttp client with
 * 30-second connect and read timeouts. It adds an interceptor that reads the saved token from
 * SharedPreferences on every request, puts it in the Authorization header and logs the URL. It
 * then wraps the client in Retrofit with a Gson converter and the versioned base URL. ApiService
 * lists the POST endpoints. Callers get an HttpApi through getInstance, take the proxy from
 * getService and run the returned Call objects. The only shared state is the static URL strings
 * and the static instance field.
 */
package extra;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import detailModel.LastSummeryReportModel;
import detailModel.StoreInfoDetail;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import models.AddExpenseModel;
import models.AddStoreModel;
import models.AdminAddUser;
import models.AdminBlockUserModel;
import models.AdminSalesDelete;
import models.AdminUserUpdate;
import models.ChangePassword;
import models.DeleteStoreModel;
import models.ExpenseItemModel;
import models.ForgotModel;
import models.InventoryItemList;
import models.LotteryModel;
import models.SendMessage;
import models.StoreDataModel;
import models.StoreDetailModel;
import models.StoreDetailsModel;
import models.SubmitInventory;
import models.UpdateStoreModel;
import models.UserEditProfile;
import models.UserUpdateProfile;
import models.ViewReports;
import models.admin_message.MessageDetailModel;
import models.admin_message.MessageModelOne;
import models.inventory_filter.Inventory_report;
import models.inventory_filter_page2.Inventory_report_page2;
import models.user_report_store.User_report_store;
import models.user_store_in_profit.User_store_in_profit;
import models.western_report.UpdateWesternModel;
import models.western_report.WesternReport;
import models.western_report.WesternReportDetail;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

public class HttpApi {


    // The system property elberex.api points the app at another server, such as a stand-in.
    public static final String base = System.getProperty("elberex.api", "http://storeapi.example/");
    public static String imgURL = base + "public/admin_assets/uploads/";
    /**
     * Retrofit's base URL. Paths in ApiService such as login have no leading slash, so they
     * resolve under this prefix. Keeping the trailing slash keeps the v14 segment when a relative
     * path is resolved: login becomes base + api/v14/login.
     */
    public static final String base_Url = base + "api/v14/";

    /**
     * Log tag for the per-request URL line written by the interceptor.
     */
    public static final String TAG = "HttpApiClient";
    /**
     * Retrofit proxy made once in the constructor and handed out unchanged by getService. Each
     * HttpApi owns its own proxy, OkHttp client and interceptor.
     */
    private ApiService service;
    /**
     * Written by getInstance on every call and holds the most recently built client; getInstance
     * never reads it back.
     */
    private static HttpApi instance;
    public static final String SIGN = "$";



    /**
     * The interceptor below keeps the given context for as long as this client lives. It reads the
     * token through that context at request time, not at construction. So a token saved after
     * login, or replaced later, is used on the next request without rebuilding the client.
     */
    public HttpApi(final Context context) {
        // A fresh OkHttp client per HttpApi. Only read and connect timeouts are changed here.
        OkHttpClient httpClient = new OkHttpClient();
        // A response that stalls for more than 30 seconds between reads fails the call with an
        // IOException. The Call's failure path receives it.
        httpClient.setReadTimeout(30, TimeUnit.SECONDS);
        // Same 30-second limit for opening the TCP connection; the write timeout keeps OkHttp's
        // default.
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);

        // attach the stored auth token to every request
        httpClient.interceptors().add(new Interceptor() {
            // Runs on the thread that executes the call, so the SharedPreferences read happens on
            // that thread for each request.
            @Override
            public Response intercept(Chain chain) throws IOException {
                // newBuilder copies the method, URL and body of the original request. header()
                // replaces any Authorization value already present rather than adding a second
                // one. When no token is stored, getString returns its default and the header is
                // the word bearer followed by a space and that default.
                Request request = chain.request().newBuilder()
                        .header("Authorization", "bearer " + context.getSharedPreferences(config.PREF_NAME, Context.MODE_PRIVATE).getString(config.TOKEN, "")).build();
                // Logs the URL of the original request at error level for every call. Form fields
                // travel in the body, so they do not appear here.
                Log.e(TAG, "URL : " + chain.request().httpUrl());
                // Only the rebuilt request, the one with the header, goes on down the chain.
                // Passing chain.request() instead would send the call without the token.
                return chain.proceed(request);
            }
        });



        // Each ApiService method's type parameter, such as ViewReports or StoreDataModel, is the
        // class the Gson converter fills from the response. Renaming a JSON-mapped field in those
        // models changes what gets parsed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_Url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Returns a dynamic proxy. Each interface method builds a new Call from its annotations
        // and arguments each time it is invoked; nothing is sent until the caller executes or
        // enqueues that Call.
        service = retrofit.create(ApiService.class);

    }

    /**
     * Every call builds a new OkHttp client, interceptor and Retrofit proxy and overwrites the
     * static field. Two callers therefore never get the same HttpApi object through this method.
     */
    public static HttpApi getInstance(final Context context) {

        instance = new HttpApi(context);
        return instance;
    }


    /**
     * Returns the proxy built by this instance. A Call it produces can be executed or enqueued
     * only once; clone it to retry.
     */
    public ApiService getService() {
        return service;
    }



    /**
     * Every endpoint is a POST. Methods marked FormUrlEncoded send their Field arguments as a form
     * body, in argument order, keyed by the annotation string and not the Java name. Retrofit
     * rejects a FormUrlEncoded method with no Field, which is why argument-less methods such as
     * ViewReports carry no form annotation and send an empty POST. All amounts and ids are
     * Strings, so the compiler cannot catch two arguments that have been swapped.
     */
    public interface ApiService {


        /**
         * No body at all; the only data that identifies the caller is the Authorization header
         * added by the interceptor.
         */
        @POST("store_in_profit")
        Call<ViewReports> ViewReports();



        /**
         * Posts to store_info2 with the keys from, to and id. Dates are plain strings, so the
         * caller must format them the way the server expects; nothing here checks them.
         */
        @FormUrlEncoded
        @POST("store_info2")
        Call<StoreDetailsModel> ViewReportsDetails(@Field("from") String fromDate, @Field("to") String toDate, @Field("id") String storeID);


        /**
         * Sent through the same interceptor, so a first login still carries an Authorization
         * header built from whatever token is stored, possibly the empty default. Retrofit
         * URL-encodes the email and password values in the form body.
         */
        @FormUrlEncoded
        @POST("login")
        Call<models.LoginModel> login(@Field("email") String email, @Field("password") String password);

        /**
         * Single-store lookup keyed by id; the store id goes in the field named id, not store_id.
         */
        @FormUrlEncoded
        @POST("get_store_data")
        Call<StoreDetailModel> getStoreData(@Field("id") String storeID);

        /**
         * Only the email is sent. The ForgotModel parsed from the reply is all the caller gets
         * back.
         */
        @FormUrlEncoded
        @POST("forgot_password")
        Call<ForgotModel> forgot_password(@Field("email") String email);

        /**
         * The Java name and the path differ: block_user posts to delete_user. Match endpoints by
         * the path string when changing them.
         */
        @FormUrlEncoded
        @POST("delete_user")
        Call<AdminBlockUserModel> block_user(@Field("id") String id, @Field("user_id") String user_id);

        /**
         * This delete_user method posts to del_user, not delete_user. It takes the same id and
         * user_id pair as block_user above.
         */
        @FormUrlEncoded
        @POST("del_user")
        Call<AdminBlockUserModel> delete_user(@Field("id") String id, @Field("user_id") String user_id);

        /**
         * Admin lookup of another user by email. It returns the same UserEditProfile type as
         * getProfile, which takes no arguments.
         */
        @FormUrlEncoded
        @POST("edit_user")
        Call<UserEditProfile> AdmineditUser(@Field("email") String email);

        /**
         * user_id identifies the requesting user, and the list is parsed into
         * models.UserlistModel.
         */
        @FormUrlEncoded
        @POST("user_list")
        Call<models.UserlistModel> userlist(@Field("user_id") String user_id);

        /**
         * Same three keys and return type as user_report_date further down; only the path differs.
         */
        @FormUrlEncoded
        @POST("user_entry_details")
        Call<LastSummeryReportModel> getUserEntryDetails(@Field("date") String date, @Field("id") String id,
                                                         @Field("store_id") String storeID);

        /**
         * Returns the raw ResponseBody, with no Gson mapping. The caller reads it and must close
         * it to release the connection.
         */
        @FormUrlEncoded
        @POST("check_atm_entry")
        Call<ResponseBody> check_atm_entry(@Field("store_id") String storeID, @Field("date") String date);

        /**
         * The Java parameter atmfp is sent under the key fp, and insertTimeStamp under
         * insert_timestamp. Totals such as total_money and total are passed in by the caller;
         * nothing here computes or checks them against money and add_money.
         */
        @FormUrlEncoded
        @POST("add_atm")
        Call<SubmitInventory> submitAtm(@Field("date") String date, @Field("money") String money, @Field("add_money") String add_money,
                                        @Field("total_money") String total_money, @Field("store_id") String storeID, @Field("user_id") String user_id, @Field("total") String total, @Field("cash") String cash,
                                        @Field("fp") String atmfp, @Field("insert_timestamp") String insertTimeStamp);

        /**
         * Game ATM entry keyed by atmid. Like check_atm_entry, the reply comes back as an unparsed
         * ResponseBody.
         */
        @FormUrlEncoded
        @POST("add_game_atm")
        Call<ResponseBody> addGameAtm(@Field("date") String date, @Field("cash") String cash,@Field("store_id") String storeID,
                                      @Field("user_id") String user_id,@Field("insert_timestamp") String insertTimeStamp,@Field("atmid") String atmid);

        /**
         * Posts to add_western_union and parses the reply as LotteryModel, the same type
         * add_lottery uses. It carries both the in/out/total money figures and the four uhaul_
         * values in one request.
         */
        @FormUrlEncoded
        @POST("add_western_union")
        Call<LotteryModel> add_western(@Field("in") String in, @Field("out") String out, @Field("total") String total,
                                       @Field("date") String date, @Field("user_id") String user_id, @Field("store_id") String store_id,
                                       @Field("insert_timestamp") String insert_timestamp, @Field("uhaul_in") String uhaul_in,
                                       @Field("uhaul_cash") String uhaul_cash, @Field("uhaul_credit") String uhaul_credit, @Field("uhaul_total") String uhaul_total);

        /**
         * Form keys go out exactly as written, including weekly_eft_ammount. Changing the
         * annotation string changes the key the server receives, even where the Java parameter
         * name stays the same.
         */
        @FormUrlEncoded
        @POST("add_lottery")
        Call<LotteryModel> add_lottery(@Field("inventory") String inventory, @Field("add_book") String add_book, @Field("active_book") String active_book,
                                       @Field("total") String total, @Field("date") String date, @Field("store_id") String store_id,
                                       @Field("user_id") String user_id, @Field("weekly_eft_ammount") String weekly_eft_ammount,
                                       @Field("weekly_commission") String weekly_commission, @Field("insert_timestamp") String insert_timestamp,
                                       @Field("return_book") String return_book);

        /**
         * Sends the user id with the new password; the old password is not part of this request.
         */
        @FormUrlEncoded
        @POST("change_password")
        Call<ChangePassword> changePassword(@Field("id") String id, @Field("password") String password);

        /**
         * Creates a store from name, address and contact_no. user_id names the acting user; the
         * store's own id is not sent here.
         */
        @FormUrlEncoded
        @POST("add_store")
        Call<AddStoreModel> addStore(@Field("name") String storeName, @Field("address") String address, @Field("contact_no") String contact_no, @Field("user_id") String user_id);

        /**
         * Same fields as addStore plus id, which picks the store to update.
         */
        @FormUrlEncoded
        @POST("update_store_info")
        Call<UpdateStoreModel> updateStore(@Field("id") String id, @Field("name") String storeName, @Field("address") String address, @Field("contact_no") String contact_no, @Field("user_id") String user_id);

        /**
         * Deletes the store given by id. The reply is parsed as DeleteStoreModel, which logout and
         * admin_western_union_delete also use.
         */
        @FormUrlEncoded
        @POST("delete_store")
        Call<DeleteStoreModel> deleteStore(@Field("id") String id, @Field("user_id") String user_id);

        /**
         * Posts to get_config. CheckAppUpdate, like GenericClass and config, is used without an
         * import, so it resolves from package extra.
         */
        @FormUrlEncoded
        @POST("get_config")
        Call<CheckAppUpdate> checkAppUpdate(@Field("firebase_token") String firebase_token, @Field("device_type") String device_type);


        /**
         * The widest form in the interface: totals, per-category sales and lottery cashouts split
         * into _mrg, _eve and _nght values all go in one request. Every argument is a String in a
         * long positional list, so adding or removing a parameter means updating every caller in
         * the same order.
         */
        @FormUrlEncoded
        @POST("add_sales_payment")
        Call<models.SalesModel> add_sales_payment(@Field("date") String date, @Field("inside") String inside,
                                                        @Field("tax") String tax, @Field("gas") String gas, @Field("phone_card") String phone_card,
                                                        @Field("instant") String instant, @Field("lottery") String lottery, @Field("total_cash") String total_cash,
                                                        @Field("total_credit") String total_credit, @Field("total_debit") String total_debit, @Field("lottery_online_cashout") String lottery_online_cashout,
                                                        @Field("lottery_instant_cashout") String lottery_instant_cashout, @Field("lottery_cash") String lottery_cash,
                                                        @Field("lottery_out") String lottery_out, @Field("total_sales") String total_sales, @Field("total") String total,
                                                        @Field("store_id") String store_id, @Field("user_id") String user_id, @Field("add_money_order") String add_money_order, @Field("insert_timestamp") String insert_timestamp,
                                                        @Field("beer") String beer, @Field("grocery") String grocery, @Field("pizza") String pizza,
                                                        @Field("deli") String deli, @Field("cigarette") String cigarette, @Field("ebt") String ebt,
                                                        @Field("nontax") String nontax, @Field("novelty") String novelty, @Field("merchandise") String merchandise, @Field("wu_amount") String wu_amount
                , @Field("wu_pay_out") String wu_pay_out, @Field("meat") String meat,
                                                        @Field("coupon") String coupon, @Field("mobile_coupon") String mobile_coupon,
                                                        @Field("lottery_online_cashout_mrg") String lottery_online_cashout_mrg,
                                                        @Field("lottery_online_cashout_eve") String lottery_online_cashout_eve,
                                                        @Field("lottery_online_cashout_nght") String lottery_online_cashout_nght,
                                                        @Field("lottery_instant_cashout_mrg") String lottery_instant_cashout_mrg,
                                                        @Field("lottery_instant_cashout_eve") String lottery_instant_cashout_eve,
                                                        @Field("lottery_instant_cashout_nght") String lottery_instant_cashout_nght,
                                                        @Field("lottery_mrg") String lottery_mrg,
                                                        @Field("lottery_eve") String lottery_eve,
                                                        @Field("lottery_nght") String lottery_nght
        );



        /**
         * A smaller payment form with no shift-split lottery values; its keys match the payment
         * half of add_sales_payment.
         */
        @FormUrlEncoded
        @POST("add_payment_report")
        Call<models.PaymentModel> add_payment_report(@Field("date") String date, @Field("total_cash") String total_cash,
                                                     @Field("total_credit") String total_credit, @Field("total_debit") String total_debit,
                                                     @Field("lottery_online_cashout") String lottery_online_cashout,
                                                     @Field("lottery_instant_cashout") String lottery_instant_cashout, @Field("lottery_cash") String lottery_cash,
                                                     @Field("lottery_out") String lottery_out, @Field("total") String total,
                                                     @Field("store_id") String store_id, @Field("user_id") String user_id);


        /**
         * Admin creation of a user. The password, role and shift are sent as plain form values;
         * store_id assigns the store and user_id names the admin.
         */
        @FormUrlEncoded
        @POST("add_user")
        Call<AdminAddUser> add_user_admin(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("role") String role,
                                          @Field("mobile") String mobile, @Field("store_id") String store_id, @Field("user_id") String user_id, @Field("shift") String shift);

        /**
         * All messages for one user id. The single-message fetch below uses the key msg_id and
         * returns the loosely typed GenericClass.
         */
        @FormUrlEncoded
        @POST("get_messages")
        Call<MessageDetailModel> getMessage(@Field("user_id") String user_id);

        /**
         * The Java parameter id goes out under the key msg_id.
         */
        @FormUrlEncoded
        @POST("get_messages_id")
        Call<GenericClass> getMessageByID(@Field("msg_id") String id);

        /**
         * Posts to add_sales_report; its argument order puts store_id before total_sales. Order
         * does not matter to the form because each value is keyed by name.
         */
        @FormUrlEncoded
        @POST("add_sales_report")
        Call<models.SalesModel> add_sale_report(@Field("date") String date, @Field("inside") String inside,
                                                @Field("tax") String tax, @Field("gas") String gas, @Field("phone_card") String phone_card,
                                                @Field("instant") String instant, @Field("lottery") String lottery, @Field("store_id") String store_id
                , @Field("total_sales") String total_sales, @Field("user_id") String user_id);

        /**
         * Store-level cigarette report with a filter key. The _user variant below posts the same
         * range and ids without filter.
         */
        @FormUrlEncoded
        @POST("cigarettes_report")
        Call<GenericClass> getCigarretes(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                         @Field("user_id") String user_id,@Field("filter") String filter);

        /**
         * Same as getCigarretes minus filter, sent to cigarettes_report_user.
         */
        @FormUrlEncoded
        @POST("cigarettes_report_user")
        Call<GenericClass> getCigarretesUser(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                             @Field("user_id") String user_id);

        /**
         * Parsed into StoreDataModel, while the game store list below comes back as raw
         * ResponseBody that the caller parses and closes.
         */
        @FormUrlEncoded
        @POST("store_list")
        Call<StoreDataModel> getStoreList(@Field("user_id") String user_id);


        @FormUrlEncoded
        @POST("store_game_list")
        Call<ResponseBody> getGameStoreList(@Field("user_id") String user_id);


        /**
         * No body; the profile is chosen only by the Authorization token.
         */
        @POST("edit_profile")
        Call<UserEditProfile> getProfile();

        /**
         * Like getProfile, sends nothing but the auth header and maps the reply into
         * MessageModelOne.
         */
        @POST("messages")
        Call<MessageModelOne> messages();

        /**
         * The Java name getUsersift maps to the path user_sift.
         */
        @POST("user_sift")
        Call<GenericClass> getUsersift();

        /**
         * Only the server is told. This class never clears the saved token, so the interceptor
         * keeps sending whatever remains in preferences after this call.
         */
        @POST("logout")
        Call<DeleteStoreModel> logout();

        /**
         * Adds store_id to the usual from/to/id/user_id range keys.
         */
        @FormUrlEncoded
        @POST("user_report_store")
        Call<User_report_store> user_report_store(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                                  @Field("user_id") String user_id, @Field("store_id") String store_id);

        /**
         * Uses shift where the other range reports use filter.
         */
        @FormUrlEncoded
        @POST("user_store_in_profit")
        Call<User_store_in_profit> user_store_in_profit(@Field("from") String from, @Field("to") String to, @Field("id") String id
                , @Field("user_id") String user_id, @Field("shift") String shift);

        /**
         * Profit and loss by range, with a filter value passed straight through as a string.
         */
        @FormUrlEncoded
        @POST("profit_lost_report")
        Call<GenericClass> getProfitReport(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                           @Field("user_id") String user_id,@Field("filter") String filter);

        /**
         * Same five keys as getProfitReport but posted to game_report, with the reply left as raw
         * ResponseBody.
         */
        @FormUrlEncoded
        @POST("game_report")
        Call<ResponseBody> fpGameReport(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                           @Field("user_id") String user_id,@Field("filter") String filter);

        /**
         * User variant of the profit report: the same range keys without filter.
         */
        @FormUrlEncoded
        @POST("profit_lost_user_report")
        Call<GenericClass> getProfitLossUser(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                             @Field("user_id") String user_id);

        /**
         * Lottery report by range with filter; the _user variant below drops filter.
         */
        @FormUrlEncoded
        @POST("lottery_report")
        Call<GenericClass> getLotteryReport(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                            @Field("user_id") String user_id,@Field("filter") String filter);

        /**
         * Same range and ids as getLotteryReport, sent to lottery_report_user.
         */
        @FormUrlEncoded
        @POST("lottery_report_user")
        Call<GenericClass> getLotteryReportUser(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                                @Field("user_id") String user_id);

        /**
         * Unlike the other range reports, no user_id is sent, only from, to, id and filter.
         */
        @FormUrlEncoded
        @POST("item_profit_lost")
        Call<GenericClass> getItemProfitLost(@Field("from") String from, @Field("to") String to, @Field("id") String id,@Field("filter") String filter);

        /**
         * URL paths are case-sensitive, so store_Info_detail must keep its capital I.
         */
        @FormUrlEncoded
        @POST("store_Info_detail")
        Call<StoreInfoDetail> getItemtDetiledList(@Field("date") String date, @Field("user_id") String user_id);

        /**
         * No form body; the expense item list is returned for use with addExpense's item_id.
         */
        @POST("get_expense_items")
        Call<ExpenseItemModel> getExpItem();

        /**
         * Posts to get_vendor_items with no body and maps the reply into InventoryItemList.
         */
        @POST("get_vendor_items")
        Call<InventoryItemList> getItemtList();

        /**
         * payBy goes out as pay_by and insertTimestamp as insert_timestamp. total_price is
         * whatever the caller computed; no quantity times price check happens here.
         */
        @FormUrlEncoded
        @POST("add_inventory")
        Call<SubmitInventory> submitInventory(@Field("date") String date, @Field("invoice_no") String invoice_no, @Field("item") String item,
                                              @Field("vendor") String vendor, @Field("quantity") String quantity, @Field("price") String price,
                                              @Field("total_price") String total_price, @Field("store_id") String store_id,
                                              @Field("user_id") String user_id,@Field("pay_by") String payBy, @Field("cheque_no") String cheque_no, @Field("insert_timestamp") String insertTimestamp );

        /**
         * available_stock is sent as given. The client does not derive it from inventory,
         * add_cigarette and sale_cigarette.
         */
        @FormUrlEncoded
        @POST("add_cigarette")
        Call<SubmitInventory> submitCigarette(@Field("date") String date, @Field("inventory") String inventory, @Field("add_cigarette") String add_cigarette,
                                              @Field("sale_cigarette") String sale_cigarette, @Field("available_stock") String available_stock,
                                              @Field("store_id") String store_id,@Field("user_id") String user_id, @Field("insert_timestamp") String insert_timestamp);

        /**
         * Multipart request in which every part is a caller-built RequestBody, so each text value
         * needs a RequestBody with a media type. Retrofit writes the part name inside form-data;
         * name="...". The quote in the image key closes the name and appends filename="image.jpg",
         * so the image part reaches the server as a file upload with that name whatever the actual
         * file was.
         */
        @Multipart
        @POST("send_message")
        Call<SendMessage> sendMsg(@Part("subject") RequestBody subject,
                                  @Part("description") RequestBody description,
                                  @Part("user_id") RequestBody user_id, @Part("date") RequestBody date,
                                  @Part("username") RequestBody username,
                                  @Part("image\"; filename=\"image.jpg\" ") RequestBody file,
                                  @Part("insert_timestamp") RequestBody insert_timestamp);

        /**
         * item_id links the expense to an entry from get_expense_items; storeId and userId go out
         * as store_id and user_id.
         */
        @FormUrlEncoded
        @POST("add_expense")
        Call<AddExpenseModel> addExpense(@Field("title") String title, @Field("price") String price,
                                         @Field("store_id") String storeId, @Field("item_id") String itemId,
                                         @Field("date") String date, @Field("user_id") String userId, @Field("insert_timestamp") String insertTimestamp);

        /**
         * Over/short report by range with filter. The user variant below posts the same keys minus
         * filter.
         */
        @FormUrlEncoded
        @POST("overshort_report")
        Call<GenericClass> getOvershort(@Field("from") String from, @Field("to") String to,
                                        @Field("id") String id,@Field("user_id") String user_id, @Field("filter") String filter);

        /**
         * Same range keys as getOvershort without filter, sent to overshort_report_user.
         */
        @FormUrlEncoded
        @POST("overshort_report_user")
        Call<GenericClass> getOvershortUser(@Field("from") String from, @Field("to") String to,
                                            @Field("id") String id, @Field("user_id") String user_id);

        /**
         * Sends both shift and filter and returns the raw ResponseBody for the caller to parse and
         * close.
         */
        @FormUrlEncoded
        @POST("user_report")
        Call<ResponseBody> user_report(@Field("from") String from, @Field("to") String to,
                                       @Field("id") String id, @Field("user_id") String user_id, @Field("shift") String shift, @Field("filter") String filter);

        /**
         * One-day lookup keyed by date, user id and store; it parses into the same
         * LastSummeryReportModel as getUserEntryDetails.
         */
        @FormUrlEncoded
        @POST("user_report_date")
        Call<LastSummeryReportModel> user_report_date(@Field("date") String date, @Field("id") String id,
                                                      @Field("store_id") String storeID);


        /**
         * First of three western union report calls: a range with a filter, returning
         * WesternReport.
         */
        @FormUrlEncoded
        @POST("western_union_report")
        Call<WesternReport> western_report(@Field("from") String from, @Field("to") String to,
                                           @Field("user_id") String user_id, @Field("store_id") String store_id, @Field("filter") String filter);

        /**
         * A range without filter, returning WesternReportDetail.
         */
        @FormUrlEncoded
        @POST("western_union_report2")
        Call<WesternReportDetail> western_report_details(@Field("from") String from, @Field("to") String to,
                                                         @Field("user_id") String user_id, @Field("store_id") String store_id);

        /**
         * A single date instead of a range, returning the same WesternReportDetail type as the
         * range version.
         */
        @FormUrlEncoded
        @POST("western_union_report3")
        Call<WesternReportDetail> western_report_details_three(@Field("date") String date,
                                                               @Field("user_id") String user_id, @Field("store_id") String store_id);


        /**
         * id is the user being edited and user_id the acting admin. The shift goes out under
         * user_shift, not shift as in add_user.
         */
        @FormUrlEncoded
        @POST("update_user_info")
        Call<AdminUserUpdate> AdminUpdateProfile(@Field("name") String name, @Field("email") String email,
                                                 @Field("mobile") String mobile,
                                                 @Field("id") String id, @Field("store_id") String store_id,
                                                 @Field("user_id") String user_id, @Field("user_shift") String user_shift);

        /**
         * Self-update that includes role among the editable fields and identifies the record by
         * id.
         */
        @FormUrlEncoded
        @POST("update_profile")
        Call<UserUpdateProfile> updateProfile(@Field("name") String name, @Field("email") String email, @Field("role") String role,
                                              @Field("mobile") String mobile, @Field("id") String id);

        /**
         * Inventory filter by range, store and filter. The page-two call near the end swaps filter
         * for pay_by.
         */
        @FormUrlEncoded
        @POST("inventory_filter")
        Call<Inventory_report> ViewInventory(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                             @Field("store_id") String store_id, @Field("user_id") String user_id,
                                             @Field("filter") String filter);


        /**
         * Same ViewReports result type as the no-argument ViewReports, but this one sends a range,
         * ids and filter to store_in_profit2.
         */
        @FormUrlEncoded
        @POST("store_in_profit2")
        Call<ViewReports> ViewReportsNew(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                         @Field("user_id") String user_id, @Field("filter") String filter);


        //admin update

        @FormUrlEncoded
        @POST("admin_sales_edit")
        Call<AdminSalesDelete> adminSalesUpdate(@Field("tax") String tax, @Field("gas") String gas,
                                                          @Field("phone_card") String phone_card, @Field("instant") String instant,
                                                          @Field("lottery") String lottery,
                                                          @Field("id") String id,  @Field("total_sales") String total_sales,
                                                          @Field("add_money_order") String add_money_order,
                                                  @Field("beer") String beer, @Field("grocery") String grocery, @Field("pizza") String pizza,
                                                  @Field("deli") String deli, @Field("cigarette") String cigarette, @Field("ebt") String ebt,
                                                  @Field("nontax") String nontax, @Field("novelty") String novelty, @Field("merchandise") String merchandise, @Field("wu_amount") String wu_amount
                                                , @Field("meat") String meat,
                @Field("lottery_mrg") String lottery_mrg,
                @Field("lottery_eve") String lottery_eve,
                @Field("lottery_nght") String lottery_nght

        );

        /**
         * Edits one expense row by id; title, price and item_id replace the stored values.
         */
        @FormUrlEncoded
        @POST("admin_expense_edit")
        Call<AdminSalesDelete> adminexpenseedit(@Field("title") String title, @Field("price") String price, @Field("id") String id,
                                                @Field("item_id") String item_id);

        /**
         * Deletes by row id only. Like the other admin_ deletes, it parses the reply as
         * AdminSalesDelete.
         */
        @FormUrlEncoded
        @POST("admin_expense_delete")
        Call<AdminSalesDelete> adminExpenseDelete(@Field("id") String id);


        /**
         * Single sales row delete by id.
         */
        @FormUrlEncoded
        @POST("admin_sales_delete")
        Call<AdminSalesDelete> adminSalesDelete(@Field("id") String id);

        /**
         * One request carrying an id for each of seven record kinds. Retrofit leaves a null Field
         * value out of the form, so a caller can pass null for kinds it is not deleting.
         */
        @FormUrlEncoded
        @POST("del_multiple")
        Call<AdminSalesDelete> adminDeleteMultiple(@Field("sales_id") String sales_id,
                                                   @Field("payment_id") String payment_id,
                                                   @Field("atm_id") String atm_id,
                                                   @Field("cigarette_id") String cigarette_id,
                                                   @Field("lottery_id") String lottery_id,
                                                   @Field("expense_id") String expense_id,
                                                   @Field("inventory_id") String inventory_id);


        /**
         * Deletes one cigarette row by id.
         */
        @FormUrlEncoded
        @POST("admin_cigarette_delete")
        Call<AdminSalesDelete> adminCigaretteDelete(@Field("id") String id);


        /**
         * Deletes one payment row by id.
         */
        @FormUrlEncoded
        @POST("admin_payment_delete")
        Call<AdminSalesDelete> adminPaymentDelete(@Field("id") String id);

        /**
         * The edit form covers the payment fields, including wu_pay_out, coupons and the
         * shift-split cashouts. It sends no date, store or user keys, so only the row id picks
         * what changes.
         */
        @FormUrlEncoded
        @POST("admin_payment_edit")
        Call<AdminSalesDelete> admin_payment_edit(@Field("total_cash") String total_cash,
                                                  @Field("total_credit") String total_credit,
                                                  @Field("total_debit") String total_debit,
                                                  @Field("lottery_online_cashout") String lottery_online_cashout,

                                                  @Field("lottery_instant_cashout") String lottery_instant_cashout,
                                                  @Field("lottery_cash") String lottery_cash,
                                                  @Field("lottery_out") String lottery_out,
                                                  @Field("id") String id,
                                                  @Field("total") String total,
                                                  @Field("wu_pay_out") String wu_pay_out,
                                                  @Field("coupon") String coupon,
                                                  @Field("mobile_coupon") String mobile_coupon,
                                                  @Field("lottery_online_cashout_mrg") String lottery_online_cashout_mrg,
                                                  @Field("lottery_online_cashout_eve") String lottery_online_cashout_eve,
                                                  @Field("lottery_online_cashout_nght") String lottery_online_cashout_nght,
                                                  @Field("lottery_instant_cashout_mrg") String lottery_instant_cashout_mrg,
                                                  @Field("lottery_instant_cashout_eve") String lottery_instant_cashout_eve,
                                                  @Field("lottery_instant_cashout_nght") String lottery_instant_cashout_nght



        );


        /**
         * Deletes one inventory row by id.
         */
        @FormUrlEncoded
        @POST("admin_inventory_delete")
        Call<AdminSalesDelete> adminInventoryDelete(@Field("id") String id);


        /**
         * Deletes one ATM row by id.
         */
        @FormUrlEncoded
        @POST("admin_atm_delete")
        Call<AdminSalesDelete> adminAtmDelete(@Field("id") String id);

        /**
         * The fp key here matches the one submitAtm sends from its atmfp parameter; store_id and
         * id travel together.
         */
        @FormUrlEncoded
        @POST("admin_atm_edit")
        Call<AdminSalesDelete> EditAtm(@Field("money") String money,
                                       @Field("add_money") String add_money,
                                       @Field("total_money") String total_money,
                                       @Field("store_id") String store_id,
                                       @Field("id") String id,
                                       @Field("cash") String cash,
                                       @Field("fp") String fp
                                       );


        /**
         * Same keys as submitInventory, except that id replaces user_id and no insert_timestamp is
         * sent.
         */
        @FormUrlEncoded
        @POST("admin_inventory_edit")
        Call<AdminSalesDelete> editInventory(@Field("date") String date, @Field("invoice_no") String invoice_no, @Field("item") String item,
                                             @Field("vendor") String vendor, @Field("quantity") String quantity, @Field("price") String price,
                                             @Field("total_price") String total_price, @Field("store_id") String store_id, @Field("id") String id,@Field("pay_by") String pay_by,
                                             @Field("cheque_no") String cheque_no);


        /**
         * Edits a cigarette row; available_stock is again sent as the caller gives it.
         */
        @FormUrlEncoded
        @POST("admin_cigarette_edit")
        Call<AdminSalesDelete> editCigarette(@Field("inventory") String inventory,
                                            @Field("add_cigarette") String add_cigarette, @Field("sale_cigarette") String sale_cigarette,
                                            @Field("available_stock") String available_stock, @Field("store_id") String store_id,
                                            @Field("id") String id);


        /**
         * Deletes one lottery row by id.
         */
        @FormUrlEncoded
        @POST("admin_lottery_delete")
        Call<AdminSalesDelete> adminlotteryDelete(@Field("id") String id);

        /**
         * Edits a lottery row by id. It keeps the weekly_eft_ammount key spelled as in add_lottery
         * but sends no return_book, date or store.
         */
        @FormUrlEncoded
        @POST("admin_lottery_edit")
        Call<AdminSalesDelete> admin_lottery_edit(@Field("inventory") String inventory
                , @Field("add_book") String add_book, @Field("active_book") String active_book
                , @Field("total") String total, @Field("id") String id
                , @Field("weekly_eft_ammount") String weekly_eft_ammount
                , @Field("weekly_commission") String weekly_commission);

        /**
         * Access check for the game ATM feature, keyed only by store_id.
         */
        @FormUrlEncoded
        @POST("check_game_atm_access")
        Call<GenericClass> get_game_atm_access(@Field("store_id") String storeID);

        /**
         * Same range and store keys as ViewInventory, with pay_by in place of filter, parsed into
         * Inventory_report_page2.
         */
        @FormUrlEncoded
        @POST("inventory_filter_page2")
        Call<Inventory_report_page2> inventory_filter_page2(@Field("from") String from, @Field("to") String to, @Field("id") String id,
                                             @Field("store_id") String store_id, @Field("user_id") String user_id,
                                             @Field("pay_by") String payBy);

        /**
         * Carries every field add_western sends plus the row id, and parses into
         * UpdateWesternModel.
         */
        @FormUrlEncoded
        @POST("admin_western_union_edit")
        Call<UpdateWesternModel> admin_western_union_edit(@Field("id") String id, @Field("user_id") String user_id,
                                                          @Field("store_id") String store_id, @Field("date") String date, @Field("in") String in,
                                                          @Field("out") String out,@Field("total") String total, @Field("uhaul_in") String uhaul_in,
                                                          @Field("uhaul_cash") String uhaul_cash, @Field("uhaul_credit") String uhaul_credit,
                                                          @Field("uhaul_total") String uhaul_total);


        /**
         * Deletes a western union row by id. Unlike the other admin deletes, the reply maps to
         * DeleteStoreModel, not AdminSalesDelete.
         */
        @FormUrlEncoded
        @POST("admin_western_union_delete")
        Call<DeleteStoreModel> admin_western_union_delete(@Field("id") String id);

    }


}
