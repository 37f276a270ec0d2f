/*
 * Shows a bottom-sheet login dialog with three ways to sign in to Firebase Auth: Google One Tap,
 * Facebook Login, or a phone number checked by an SMS code. Every path that succeeds does the same
 * things: it writes status, name and mobile to the "login" SharedPreferences, calls
 * loginCallBack.LoginStatus(true), and posts the user to the backend through setData, which closes
 * the sheet once the request ends. The phone path goes in order: otpsend checks the inputs,
 * startPhoneNumberVerification runs, mCallbacks.onCodeSent shows the six OTP boxes and starts a
 * countdown, and a filled last box calls verifyPhoneNumberWithCode. The country prefix comes from
 * a popup menu built from the JSON in sstd, and the static codecvd and mobile views are shared by
 * every instance.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile.Login;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.OTPBroadcastReciewer;
import com.calvenix.bestmehndidesigns.util.countrycode;
import com.calvenix.bestmehndidesigns.util.utility;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the GoogleApiClient callbacks and the OTP receiver interface so it can register
 * itself as their listener, but the sign-in work runs through the Firebase, One Tap and Facebook
 * callbacks set up in onCreateView.
 */
public class LoginFragment extends BottomSheetDialogFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OTPBroadcastReciewer.OtpReceivedInterface {
    private static final String EMAIL = "email";
    /**
     * Created in onCreateView and handed to the Facebook LoginButton; onActivityResult forwards
     * every result that is not REQ_ONE_TAP to it, and that forward is how the Facebook callback
     * gets its LoginResult.
     */
    private CallbackManager callbackManager;
    /**
     * Request code for the One Tap intent sender; onActivityResult compares against it, so a
     * result with code 2 goes to the Google branch and any other code, such as one from the
     * Facebook login, goes to callbackManager.
     */
    private static final int REQ_ONE_TAP = 2;
    /**
     * Created fresh on each tap of the Google row; onActivityResult reads the credential through
     * it, so it has to stay set between beginSignIn and the returning result.
     */
    private SignInClient oneTapClient;
    ActivityResultLauncher phoneNumberHintIntentResultLauncher;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private LinearLayout gLogin;
    private EditText otp1,otp2,otp3,otp4,otp5,otp6;
    private ProgressBar progressBar;
    /**
     * Captured when the OTP is requested: mobileno is the country prefix plus the typed number,
     * such as "+91" and "9876543210" giving "+919876543210", and namew is the typed name; phone
     * sign-in stores and uploads these values, not the live field text.
     */
    private String mobileno,namew;
    private OTPBroadcastReciewer.OtpReceivedInterface otpReceivedInterface;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ConstraintLayout mobilecons;
    private Button otpsend;
    private LoginButton loginButton;
    private ImageView close,updown;
    private ImageView editno;
    private TextView skip,showno,resend,counter;
    /**
     * Null until Firebase calls onCodeSent; while it is null, resendVerificationCode sends
     * nothing.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private ConstraintLayout otpLayout;
    /**
     * Filled from sstd during onCreateView; the position of each entry is used as the menu group
     * id in setPopupMenu1, so the order of this list must match the order of the menu items.
     */
    private ArrayList<countrycode> countryc;
    private LinearLayout showpop;
    /**
     * JSON array of objects that each hold country, code and iso. A code is copied into codecvd as
     * it is after a "+", so a dashed or multi-valued entry shows up as typed, for example Jamaica
     * gives "+1-876" and the Dominican Republic gives "+1-809, 1-829, 1-849".
     */
    private String sstd="[{\"country\":\"Afghanistan\",\"code\":\"93\",\"iso\":\"AF\"},\n" +
            "{\"country\":\"Albania\",\"code\":\"355\",\"iso\":\"AL\"},\n" +
            "{\"country\":\"Algeria\",\"code\":\"213\",\"iso\":\"DZ\"},\n" +
            "{\"country\":\"American Samoa\",\"code\":\"1-684\",\"iso\":\"AS\"},\n" +
            "{\"country\":\"Andorra\",\"code\":\"376\",\"iso\":\"AD\"},\n" +
            "{\"country\":\"Angola\",\"code\":\"244\",\"iso\":\"AO\"},\n" +
            "{\"country\":\"Anguilla\",\"code\":\"1-264\",\"iso\":\"AI\"},\n" +
            "{\"country\":\"Antarctica\",\"code\":\"672\",\"iso\":\"AQ\"},\n" +
            "{\"country\":\"Antigua and Barbuda\",\"code\":\"1-268\",\"iso\":\"AG\"},\n" +
            "{\"country\":\"Argentina\",\"code\":\"54\",\"iso\":\"AR\"},\n" +
            "{\"country\":\"Armenia\",\"code\":\"374\",\"iso\":\"AM\"},\n" +
            "{\"country\":\"Aruba\",\"code\":\"297\",\"iso\":\"AW\"},\n" +
            "{\"country\":\"Australia\",\"code\":\"61\",\"iso\":\"AU\"},\n" +
            "{\"country\":\"Austria\",\"code\":\"43\",\"iso\":\"AT\"},\n" +
            "{\"country\":\"Azerbaijan\",\"code\":\"994\",\"iso\":\"AZ\"},\n" +
            "{\"country\":\"Bahamas\",\"code\":\"1-242\",\"iso\":\"BS\"},\n" +
            "{\"country\":\"Bahrain\",\"code\":\"973\",\"iso\":\"BH\"},\n" +
            "{\"country\":\"Bangladesh\",\"code\":\"880\",\"iso\":\"BD\"},\n" +
            "{\"country\":\"Barbados\",\"code\":\"1-246\",\"iso\":\"BB\"},\n" +
            "{\"country\":\"Belarus\",\"code\":\"375\",\"iso\":\"BY\"},\n" +
            "{\"country\":\"Belgium\",\"code\":\"32\",\"iso\":\"BE\"},\n" +
            "{\"country\":\"Belize\",\"code\":\"501\",\"iso\":\"BZ\"},\n" +
            "{\"country\":\"Benin\",\"code\":\"229\",\"iso\":\"BJ\"},\n" +
            "{\"country\":\"Bermuda\",\"code\":\"1-441\",\"iso\":\"BM\"},\n" +
            "{\"country\":\"Bhutan\",\"code\":\"975\",\"iso\":\"BT\"},\n" +
            "{\"country\":\"Bolivia\",\"code\":\"591\",\"iso\":\"BO\"},\n" +
            "{\"country\":\"Bosnia and Herzegovina\",\"code\":\"387\",\"iso\":\"BA\"},\n" +
            "{\"country\":\"Botswana\",\"code\":\"267\",\"iso\":\"BW\"},\n" +
            "{\"country\":\"Brazil\",\"code\":\"55\",\"iso\":\"BR\"},\n" +
            "{\"country\":\"British Indian Ocean Territory\",\"code\":\"246\",\"iso\":\"IO\"},\n" +
            "{\"country\":\"British Virgin Islands\",\"code\":\"1-284\",\"iso\":\"VG\"},\n" +
            "{\"country\":\"Brunei\",\"code\":\"673\",\"iso\":\"BN\"},\n" +
            "{\"country\":\"Bulgaria\",\"code\":\"359\",\"iso\":\"BG\"},\n" +
            "{\"country\":\"Burkina Faso\",\"code\":\"226\",\"iso\":\"BF\"},\n" +
            "{\"country\":\"Burundi\",\"code\":\"257\",\"iso\":\"BI\"},\n" +
            "{\"country\":\"Cambodia\",\"code\":\"855\",\"iso\":\"KH\"},\n" +
            "{\"country\":\"Cameroon\",\"code\":\"237\",\"iso\":\"CM\"},\n" +
            "{\"country\":\"Canada\",\"code\":\"1\",\"iso\":\"CA\"},\n" +
            "{\"country\":\"Cape Verde\",\"code\":\"238\",\"iso\":\"CV\"},\n" +
            "{\"country\":\"Cayman Islands\",\"code\":\"1-345\",\"iso\":\"KY\"},\n" +
            "{\"country\":\"Central African Republic\",\"code\":\"236\",\"iso\":\"CF\"},\n" +
            "{\"country\":\"Chad\",\"code\":\"235\",\"iso\":\"TD\"},\n" +
            "{\"country\":\"Chile\",\"code\":\"56\",\"iso\":\"CL\"},\n" +
            "{\"country\":\"China\",\"code\":\"86\",\"iso\":\"CN\"},\n" +
            "{\"country\":\"Christmas Island\",\"code\":\"61\",\"iso\":\"CX\"},\n" +
            "{\"country\":\"Cocos Islands\",\"code\":\"61\",\"iso\":\"CC\"},\n" +
            "{\"country\":\"Colombia\",\"code\":\"57\",\"iso\":\"CO\"},\n" +
            "{\"country\":\"Comoros\",\"code\":\"269\",\"iso\":\"KM\"},\n" +
            "{\"country\":\"Cook Islands\",\"code\":\"682\",\"iso\":\"CK\"},\n" +
            "{\"country\":\"Costa Rica\",\"code\":\"506\",\"iso\":\"CR\"},\n" +
            "{\"country\":\"Croatia\",\"code\":\"385\",\"iso\":\"HR\"},\n" +
            "{\"country\":\"Cuba\",\"code\":\"53\",\"iso\":\"CU\"},\n" +
            "{\"country\":\"Curacao\",\"code\":\"599\",\"iso\":\"CW\"},\n" +
            "{\"country\":\"Cyprus\",\"code\":\"357\",\"iso\":\"CY\"},\n" +
            "{\"country\":\"Czech Republic\",\"code\":\"420\",\"iso\":\"CZ\"},\n" +
            "{\"country\":\"Democratic Republic of the Congo\",\"code\":\"243\",\"iso\":\"CD\"},\n" +
            "{\"country\":\"Denmark\",\"code\":\"45\",\"iso\":\"DK\"},\n" +
            "{\"country\":\"Djibouti\",\"code\":\"253\",\"iso\":\"DJ\"},\n" +
            "{\"country\":\"Dominica\",\"code\":\"1-767\",\"iso\":\"DM\"},\n" +
            "{\"country\":\"Dominican Republic\",\"code\":\"1-809, 1-829, 1-849\",\"iso\":\"DO\"},\n" +
            "{\"country\":\"East Timor\",\"code\":\"670\",\"iso\":\"TL\"},\n" +
            "{\"country\":\"Ecuador\",\"code\":\"593\",\"iso\":\"EC\"},\n" +
            "{\"country\":\"Egypt\",\"code\":\"20\",\"iso\":\"EG\"},\n" +
            "{\"country\":\"El Salvador\",\"code\":\"503\",\"iso\":\"SV\"},\n" +
            "{\"country\":\"Equatorial Guinea\",\"code\":\"240\",\"iso\":\"GQ\"},\n" +
            "{\"country\":\"Eritrea\",\"code\":\"291\",\"iso\":\"ER\"},\n" +
            "{\"country\":\"Estonia\",\"code\":\"372\",\"iso\":\"EE\"},\n" +
            "{\"country\":\"Ethiopia\",\"code\":\"251\",\"iso\":\"ET\"},\n" +
            "{\"country\":\"Falkland Islands\",\"code\":\"500\",\"iso\":\"FK\"},\n" +
            "{\"country\":\"Faroe Islands\",\"code\":\"298\",\"iso\":\"FO\"},\n" +
            "{\"country\":\"Fiji\",\"code\":\"679\",\"iso\":\"FJ\"},\n" +
            "{\"country\":\"Finland\",\"code\":\"358\",\"iso\":\"FI\"},\n" +
            "{\"country\":\"France\",\"code\":\"33\",\"iso\":\"FR\"},\n" +
            "{\"country\":\"French Polynesia\",\"code\":\"689\",\"iso\":\"PF\"},\n" +
            "{\"country\":\"Gabon\",\"code\":\"241\",\"iso\":\"GA\"},\n" +
            "{\"country\":\"Gambia\",\"code\":\"220\",\"iso\":\"GM\"},\n" +
            "{\"country\":\"Georgia\",\"code\":\"995\",\"iso\":\"GE\"},\n" +
            "{\"country\":\"Germany\",\"code\":\"49\",\"iso\":\"DE\"},\n" +
            "{\"country\":\"Ghana\",\"code\":\"233\",\"iso\":\"GH\"},\n" +
            "{\"country\":\"Gibraltar\",\"code\":\"350\",\"iso\":\"GI\"},\n" +
            "{\"country\":\"Greece\",\"code\":\"30\",\"iso\":\"GR\"},\n" +
            "{\"country\":\"Greenland\",\"code\":\"299\",\"iso\":\"GL\"},\n" +
            "{\"country\":\"Grenada\",\"code\":\"1-473\",\"iso\":\"GD\"},\n" +
            "{\"country\":\"Guam\",\"code\":\"1-671\",\"iso\":\"GU\"},\n" +
            "{\"country\":\"Guatemala\",\"code\":\"502\",\"iso\":\"GT\"},\n" +
            "{\"country\":\"Guernsey\",\"code\":\"44-1481\",\"iso\":\"GG\"},\n" +
            "{\"country\":\"Guinea\",\"code\":\"224\",\"iso\":\"GN\"},\n" +
            "{\"country\":\"Guinea-Bissau\",\"code\":\"245\",\"iso\":\"GW\"},\n" +
            "{\"country\":\"Guyana\",\"code\":\"592\",\"iso\":\"GY\"},\n" +
            "{\"country\":\"Haiti\",\"code\":\"509\",\"iso\":\"HT\"},\n" +
            "{\"country\":\"Honduras\",\"code\":\"504\",\"iso\":\"HN\"},\n" +
            "{\"country\":\"Hong Kong\",\"code\":\"852\",\"iso\":\"HK\"},\n" +
            "{\"country\":\"Hungary\",\"code\":\"36\",\"iso\":\"HU\"},\n" +
            "{\"country\":\"Iceland\",\"code\":\"354\",\"iso\":\"IS\"},\n" +
            "{\"country\":\"India\",\"code\":\"91\",\"iso\":\"IN\"},\n" +
            "{\"country\":\"Indonesia\",\"code\":\"62\",\"iso\":\"ID\"},\n" +
            "{\"country\":\"Iran\",\"code\":\"98\",\"iso\":\"IR\"},\n" +
            "{\"country\":\"Iraq\",\"code\":\"964\",\"iso\":\"IQ\"},\n" +
            "{\"country\":\"Ireland\",\"code\":\"353\",\"iso\":\"IE\"},\n" +
            "{\"country\":\"Isle of Man\",\"code\":\"44-1624\",\"iso\":\"IM\"},\n" +
            "{\"country\":\"Israel\",\"code\":\"972\",\"iso\":\"IL\"},\n" +
            "{\"country\":\"Italy\",\"code\":\"39\",\"iso\":\"IT\"},\n" +
            "{\"country\":\"Ivory Coast\",\"code\":\"225\",\"iso\":\"CI\"},\n" +
            "{\"country\":\"Jamaica\",\"code\":\"1-876\",\"iso\":\"JM\"},\n" +
            "{\"country\":\"Japan\",\"code\":\"81\",\"iso\":\"JP\"},\n" +
            "{\"country\":\"Jersey\",\"code\":\"44-1534\",\"iso\":\"JE\"},\n" +
            "{\"country\":\"Jordan\",\"code\":\"962\",\"iso\":\"JO\"},\n" +
            "{\"country\":\"Kazakhstan\",\"code\":\"7\",\"iso\":\"KZ\"},\n" +
            "{\"country\":\"Kenya\",\"code\":\"254\",\"iso\":\"KE\"},\n" +
            "{\"country\":\"Kiribati\",\"code\":\"686\",\"iso\":\"KI\"},\n" +
            "{\"country\":\"Kosovo\",\"code\":\"383\",\"iso\":\"XK\"},\n" +
            "{\"country\":\"Kuwait\",\"code\":\"965\",\"iso\":\"KW\"},\n" +
            "{\"country\":\"Kyrgyzstan\",\"code\":\"996\",\"iso\":\"KG\"},\n" +
            "{\"country\":\"Laos\",\"code\":\"856\",\"iso\":\"LA\"},\n" +
            "{\"country\":\"Latvia\",\"code\":\"371\",\"iso\":\"LV\"},\n" +
            "{\"country\":\"Lebanon\",\"code\":\"961\",\"iso\":\"LB\"},\n" +
            "{\"country\":\"Lesotho\",\"code\":\"266\",\"iso\":\"LS\"},\n" +
            "{\"country\":\"Liberia\",\"code\":\"231\",\"iso\":\"LR\"},\n" +
            "{\"country\":\"Libya\",\"code\":\"218\",\"iso\":\"LY\"},\n" +
            "{\"country\":\"Liechtenstein\",\"code\":\"423\",\"iso\":\"LI\"},\n" +
            "{\"country\":\"Lithuania\",\"code\":\"370\",\"iso\":\"LT\"},\n" +
            "{\"country\":\"Luxembourg\",\"code\":\"352\",\"iso\":\"LU\"},\n" +
            "{\"country\":\"Macao\",\"code\":\"853\",\"iso\":\"MO\"},\n" +
            "{\"country\":\"Macedonia\",\"code\":\"389\",\"iso\":\"MK\"},\n" +
            "{\"country\":\"Madagascar\",\"code\":\"261\",\"iso\":\"MG\"},\n" +
            "{\"country\":\"Malawi\",\"code\":\"265\",\"iso\":\"MW\"},\n" +
            "{\"country\":\"Malaysia\",\"code\":\"60\",\"iso\":\"MY\"},\n" +
            "{\"country\":\"Maldives\",\"code\":\"960\",\"iso\":\"MV\"},\n" +
            "{\"country\":\"Mali\",\"code\":\"223\",\"iso\":\"ML\"},\n" +
            "{\"country\":\"Malta\",\"code\":\"356\",\"iso\":\"MT\"},\n" +
            "{\"country\":\"Marshall Islands\",\"code\":\"692\",\"iso\":\"MH\"},\n" +
            "{\"country\":\"Mauritania\",\"code\":\"222\",\"iso\":\"MR\"},\n" +
            "{\"country\":\"Mauritius\",\"code\":\"230\",\"iso\":\"MU\"},\n" +
            "{\"country\":\"Mayotte\",\"code\":\"262\",\"iso\":\"YT\"},\n" +
            "{\"country\":\"Mexico\",\"code\":\"52\",\"iso\":\"MX\"},\n" +
            "{\"country\":\"Micronesia\",\"code\":\"691\",\"iso\":\"FM\"},\n" +
            "{\"country\":\"Moldova\",\"code\":\"373\",\"iso\":\"MD\"},\n" +
            "{\"country\":\"Monaco\",\"code\":\"377\",\"iso\":\"MC\"},\n" +
            "{\"country\":\"Mongolia\",\"code\":\"976\",\"iso\":\"MN\"},\n" +
            "{\"country\":\"Montenegro\",\"code\":\"382\",\"iso\":\"ME\"},\n" +
            "{\"country\":\"Montserrat\",\"code\":\"1-664\",\"iso\":\"MS\"},\n" +
            "{\"country\":\"Morocco\",\"code\":\"212\",\"iso\":\"MA\"},\n" +
            "{\"country\":\"Mozambique\",\"code\":\"258\",\"iso\":\"MZ\"},\n" +
            "{\"country\":\"Myanmar\",\"code\":\"95\",\"iso\":\"MM\"},\n" +
            "{\"country\":\"Namibia\",\"code\":\"264\",\"iso\":\"NA\"},\n" +
            "{\"country\":\"Nauru\",\"code\":\"674\",\"iso\":\"NR\"},\n" +
            "{\"country\":\"Nepal\",\"code\":\"977\",\"iso\":\"NP\"},\n" +
            "{\"country\":\"Netherlands\",\"code\":\"31\",\"iso\":\"NL\"},\n" +
            "{\"country\":\"Netherlands Antilles\",\"code\":\"599\",\"iso\":\"AN\"},\n" +
            "{\"country\":\"New Caledonia\",\"code\":\"687\",\"iso\":\"NC\"},\n" +
            "{\"country\":\"New Zealand\",\"code\":\"64\",\"iso\":\"NZ\"},\n" +
            "{\"country\":\"Nicaragua\",\"code\":\"505\",\"iso\":\"NI\"},\n" +
            "{\"country\":\"Niger\",\"code\":\"227\",\"iso\":\"NE\"},\n" +
            "{\"country\":\"Nigeria\",\"code\":\"234\",\"iso\":\"NG\"},\n" +
            "{\"country\":\"Niue\",\"code\":\"683\",\"iso\":\"NU\"},\n" +
            "{\"country\":\"North Korea\",\"code\":\"850\",\"iso\":\"KP\"},\n" +
            "{\"country\":\"Northern Mariana Islands\",\"code\":\"1-670\",\"iso\":\"MP\"},\n" +
            "{\"country\":\"Norway\",\"code\":\"47\",\"iso\":\"NO\"},\n" +
            "{\"country\":\"Oman\",\"code\":\"968\",\"iso\":\"OM\"},\n" +
            "{\"country\":\"Pakistan\",\"code\":\"92\",\"iso\":\"PK\"},\n" +
            "{\"country\":\"Palau\",\"code\":\"680\",\"iso\":\"PW\"},\n" +
            "{\"country\":\"Palestine\",\"code\":\"970\",\"iso\":\"PS\"},\n" +
            "{\"country\":\"Panama\",\"code\":\"507\",\"iso\":\"PA\"},\n" +
            "{\"country\":\"Papua New Guinea\",\"code\":\"675\",\"iso\":\"PG\"},\n" +
            "{\"country\":\"Paraguay\",\"code\":\"595\",\"iso\":\"PY\"},\n" +
            "{\"country\":\"Peru\",\"code\":\"51\",\"iso\":\"PE\"},\n" +
            "{\"country\":\"Philippines\",\"code\":\"63\",\"iso\":\"PH\"},\n" +
            "{\"country\":\"Pitcairn\",\"code\":\"64\",\"iso\":\"PN\"},\n" +
            "{\"country\":\"Poland\",\"code\":\"48\",\"iso\":\"PL\"},\n" +
            "{\"country\":\"Portugal\",\"code\":\"351\",\"iso\":\"PT\"},\n" +
            "{\"country\":\"Puerto Rico\",\"code\":\"1-787, 1-939\",\"iso\":\"PR\"},\n" +
            "{\"country\":\"Qatar\",\"code\":\"974\",\"iso\":\"QA\"},\n" +
            "{\"country\":\"Republic of the Congo\",\"code\":\"242\",\"iso\":\"CG\"},\n" +
            "{\"country\":\"Reunion\",\"code\":\"262\",\"iso\":\"RE\"},\n" +
            "{\"country\":\"Romania\",\"code\":\"40\",\"iso\":\"RO\"},\n" +
            "{\"country\":\"Russia\",\"code\":\"7\",\"iso\":\"RU\"},\n" +
            "{\"country\":\"Rwanda\",\"code\":\"250\",\"iso\":\"RW\"},\n" +
            "{\"country\":\"Saint Barthelemy\",\"code\":\"590\",\"iso\":\"BL\"},\n" +
            "{\"country\":\"Saint Helena\",\"code\":\"290\",\"iso\":\"SH\"},\n" +
            "{\"country\":\"Saint Kitts and Nevis\",\"code\":\"1-869\",\"iso\":\"KN\"},\n" +
            "{\"country\":\"Saint Lucia\",\"code\":\"1-758\",\"iso\":\"LC\"},\n" +
            "{\"country\":\"Saint Martin\",\"code\":\"590\",\"iso\":\"MF\"},\n" +
            "{\"country\":\"Saint Pierre and Miquelon\",\"code\":\"508\",\"iso\":\"PM\"},\n" +
            "{\"country\":\"Saint Vincent and the Grenadines\",\"code\":\"1-784\",\"iso\":\"VC\"},\n" +
            "{\"country\":\"Samoa\",\"code\":\"685\",\"iso\":\"WS\"},\n" +
            "{\"country\":\"San Marino\",\"code\":\"378\",\"iso\":\"SM\"},\n" +
            "{\"country\":\"Sao Tome and Principe\",\"code\":\"239\",\"iso\":\"ST\"},\n" +
            "{\"country\":\"Saudi Arabia\",\"code\":\"966\",\"iso\":\"SA\"},\n" +
            "{\"country\":\"Senegal\",\"code\":\"221\",\"iso\":\"SN\"},\n" +
            "{\"country\":\"Serbia\",\"code\":\"381\",\"iso\":\"RS\"},\n" +
            "{\"country\":\"Seychelles\",\"code\":\"248\",\"iso\":\"SC\"},\n" +
            "{\"country\":\"Sierra Leone\",\"code\":\"232\",\"iso\":\"SL\"},\n" +
            "{\"country\":\"Singapore\",\"code\":\"65\",\"iso\":\"SG\"},\n" +
            "{\"country\":\"Sint Maarten\",\"code\":\"1-721\",\"iso\":\"SX\"},\n" +
            "{\"country\":\"Slovakia\",\"code\":\"421\",\"iso\":\"SK\"},\n" +
            "{\"country\":\"Slovenia\",\"code\":\"386\",\"iso\":\"SI\"},\n" +
            "{\"country\":\"Solomon Islands\",\"code\":\"677\",\"iso\":\"SB\"},\n" +
            "{\"country\":\"Somalia\",\"code\":\"252\",\"iso\":\"SO\"},\n" +
            "{\"country\":\"South Africa\",\"code\":\"27\",\"iso\":\"ZA\"},\n" +
            "{\"country\":\"South Korea\",\"code\":\"82\",\"iso\":\"KR\"},\n" +
            "{\"country\":\"South Sudan\",\"code\":\"211\",\"iso\":\"SS\"},\n" +
            "{\"country\":\"Spain\",\"code\":\"34\",\"iso\":\"ES\"},\n" +
            "{\"country\":\"Sri Lanka\",\"code\":\"94\",\"iso\":\"LK\"},\n" +
            "{\"country\":\"Sudan\",\"code\":\"249\",\"iso\":\"SD\"},\n" +
            "{\"country\":\"Suriname\",\"code\":\"597\",\"iso\":\"SR\"},\n" +
            "{\"country\":\"Svalbard and Jan Mayen\",\"code\":\"47\",\"iso\":\"SJ\"},\n" +
            "{\"country\":\"Swaziland\",\"code\":\"268\",\"iso\":\"SZ\"},\n" +
            "{\"country\":\"Sweden\",\"code\":\"46\",\"iso\":\"SE\"},\n" +
            "{\"country\":\"Switzerland\",\"code\":\"41\",\"iso\":\"CH\"},\n" +
            "{\"country\":\"Syria\",\"code\":\"963\",\"iso\":\"SY\"},\n" +
            "{\"country\":\"Taiwan\",\"code\":\"886\",\"iso\":\"TW\"},\n" +
            "{\"country\":\"Tajikistan\",\"code\":\"992\",\"iso\":\"TJ\"},\n" +
            "{\"country\":\"Tanzania\",\"code\":\"255\",\"iso\":\"TZ\"},\n" +
            "{\"country\":\"Thailand\",\"code\":\"66\",\"iso\":\"TH\"},\n" +
            "{\"country\":\"Togo\",\"code\":\"228\",\"iso\":\"TG\"},\n" +
            "{\"country\":\"Tokelau\",\"code\":\"690\",\"iso\":\"TK\"},\n" +
            "{\"country\":\"Tonga\",\"code\":\"676\",\"iso\":\"TO\"},\n" +
            "{\"country\":\"Trinidad and Tobago\",\"code\":\"1-868\",\"iso\":\"TT\"},\n" +
            "{\"country\":\"Tunisia\",\"code\":\"216\",\"iso\":\"TN\"},\n" +
            "{\"country\":\"Turkey\",\"code\":\"90\",\"iso\":\"TR\"},\n" +
            "{\"country\":\"Turkmenistan\",\"code\":\"993\",\"iso\":\"TM\"},\n" +
            "{\"country\":\"Turks and Caicos Islands\",\"code\":\"1-649\",\"iso\":\"TC\"},\n" +
            "{\"country\":\"Tuvalu\",\"code\":\"688\",\"iso\":\"TV\"},\n" +
            "{\"country\":\"U.S. Virgin Islands\",\"code\":\"1-340\",\"iso\":\"VI\"},\n" +
            "{\"country\":\"Uganda\",\"code\":\"256\",\"iso\":\"UG\"},\n" +
            "{\"country\":\"Ukraine\",\"code\":\"380\",\"iso\":\"UA\"},\n" +
            "{\"country\":\"United Arab Emirates\",\"code\":\"971\",\"iso\":\"AE\"},\n" +
            "{\"country\":\"United Kingdom\",\"code\":\"44\",\"iso\":\"GB\"},\n" +
            "{\"country\":\"United States\",\"code\":\"1\",\"iso\":\"US\"},\n" +
            "{\"country\":\"Uruguay\",\"code\":\"598\",\"iso\":\"UY\"},\n" +
            "{\"country\":\"Uzbekistan\",\"code\":\"998\",\"iso\":\"UZ\"},\n" +
            "{\"country\":\"Vanuatu\",\"code\":\"678\",\"iso\":\"VU\"},\n" +
            "{\"country\":\"Vatican\",\"code\":\"379\",\"iso\":\"VA\"},\n" +
            "{\"country\":\"Venezuela\",\"code\":\"58\",\"iso\":\"VE\"},\n" +
            "{\"country\":\"Vietnam\",\"code\":\"84\",\"iso\":\"VN\"},\n" +
            "{\"country\":\"Wallis and Futuna\",\"code\":\"681\",\"iso\":\"WF\"},\n" +
            "{\"country\":\"Western Sahara\",\"code\":\"212\",\"iso\":\"EH\"},\n" +
            "{\"country\":\"Yemen\",\"code\":\"967\",\"iso\":\"YE\"},\n" +
            "{\"country\":\"Zambia\",\"code\":\"260\",\"iso\":\"ZM\"},\n" +
            "{\"country\":\"Zimbabwe\",\"code\":\"263\",\"iso\":\"ZW\"}]\n";

    private static final Dialog dialog = null;
    /**
     * Static, so every instance of the fragment shares the last view that was bound; its text is
     * the dialing prefix placed in front of the typed number when a code is sent or resent.
     */
    public static TextView codecvd;
    /**
     * Static like codecvd; the send and resend handlers read its text and add it after the prefix.
     */
    public static EditText mobile;
    private EditText name;
    /**
     * Built once in onCreateView and passed to both the first verification request and the resend
     * request, so results from both requests come back through the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private GoogleApiClient mCredentialsApiClient;
    private OTPBroadcastReciewer otpBroadcastReciewer;
    /**
     * Filled by onCodeSent and combined with the six typed digits in verifyPhoneNumberWithCode to
     * build the phone credential.
     */
    private String storedVerificationId = "";
    /**
     * Created at the end of onCreateView; onCodeSent runs later, on an asynchronous Firebase
     * callback, so by the time it calls start() the timer already exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the dropdown arrow is at rest. A tap rotates the arrow to 180 degrees only when
     * this is true, and dismissing the popup rotates it back and sets this to true again.
     */
    private boolean flag=true;
    /**
     * Set only by the one-argument constructor. The sign-in handlers call it inside try blocks, so
     * when it is null that handler stops before setData runs.
     */
    private LoginCallBack loginCallBack;

    public LoginFragment(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * The framework uses the public no-argument constructor when it recreates a fragment; an
     * instance made this way has no login callback.
     */
    public LoginFragment() {
    }

    /**
     * Hides the keyboard using the window token of the given field; it needs an attached activity
     * to get the InputMethodManager.
     */
    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
    /**
     * Turns the Facebook access token into a Firebase credential and signs in with it. The
     * listener is tied to the activity, so it is dropped if the activity stops before the task
     * ends.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "handleFacebookAccessToken:" + task.isSuccessful());
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser u1 = mAuth.getCurrentUser();
                            if (u1 != null) {
                                try {
                                    // For social logins the "mobile" key holds the Firebase user
                                    // id rather than a phone number, and that id is also sent to
                                    // the backend as the mobile value.
                                    SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("status", true);
                                    editor.putString("name", u1.getDisplayName());
                                    editor.putString("mobile", u1.getUid());
                                    editor.apply();
                                    loginCallBack.LoginStatus(true);
                                    // Uploads the user; setData dismisses the sheet whatever the
                                    // server answers.
                                    setData("getUser", u1.getDisplayName(), u1.getUid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // On failure the sheet stays open so the user can try another method.
                            Toast.makeText(getContext(), "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Binds every view before any listener is wired, because the listeners below read these
        // fields directly.
        View v = inflater.inflate(R.layout.activity_login, container, false);
        // Reports app activation to the Facebook SDK so the login button has an active app
        // session.
        AppEventsLogger.activateApp(requireActivity().getApplication());
        gLogin=(LinearLayout)v.findViewById(R.id.glogin);
        loginButton=(LoginButton) v.findViewById(R.id.login_button);
        otpsend=(Button)v.findViewById(R.id.button);
        close=(ImageView)v.findViewById(R.id.imageView112);
        editno=(ImageView)v.findViewById(R.id.imageView12);
        skip=(TextView)v.findViewById(R.id.textView3);
        showno=(TextView)v.findViewById(R.id.textView47);
        resend=(TextView)v.findViewById(R.id.textView48);
        counter=(TextView)v.findViewById(R.id.textView49);
        name=(EditText) v.findViewById(R.id.editTextPhone);
        mobile=(EditText) v.findViewById(R.id.editTextPhone5df);
        otp1=(EditText) v.findViewById(R.id.editTextPhoneee);
        otp2=(EditText) v.findViewById(R.id.editTextPhoneee1);
        otp3=(EditText) v.findViewById(R.id.editTextPhoneee2);
        otp4=(EditText) v.findViewById(R.id.editTextPhoneee3);
        otp5=(EditText) v.findViewById(R.id.editTextPhoneee4);
        otp6=(EditText) v.findViewById(R.id.editTextPhoneee5);
        shimmerFrameLayout=(ShimmerFrameLayout)v.findViewById(R.id.shimmer);
        otpLayout=(ConstraintLayout)v.findViewById(R.id.otpconst);
        mobilecons=(ConstraintLayout)v.findViewById(R.id.mobileconst);
        progressBar=(ProgressBar) v.findViewById(R.id.load_video13);
        updown=(ImageView)v.findViewById(R.id.imageView87);
        showpop=(LinearLayout)v.findViewById(R.id.showpop);
        codecvd=(TextView) v.findViewById(R.id.textView25);
        // useAppLanguage makes Firebase send the verification SMS in the app's current language.
        mAuth = FirebaseAuth.getInstance();
        mAuth.useAppLanguage();
        // Kept so SmsStartProccess can hand this fragment to the broadcast receiver it registers.
        otpReceivedInterface=this;
        ImageView ipero=(ImageView) v.findViewById(R.id.imageView208);
        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.linear_interpolator);
        ipero.startAnimation(animation);
        // Google One Tap: setFilterByAuthorizedAccounts(false) lists every Google account on the
        // device, not only the ones that have signed in before. The progress bar turns on before
        // the request and off again in the success or failure listener.
        gLogin.setOnClickListener(view -> {
            BeginSignInRequest signInRequest = null;
            try{
                // Setup Google Sign In
                oneTapClient = Identity.getSignInClient(getActivity().getApplicationContext());
                progressBar.setVisibility(View.VISIBLE);

                signInRequest = BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setFilterByAuthorizedAccounts(false)
                                .build())
                        .build();
            }catch (Exception e){}
            // If building the request threw, signInRequest is still null and no sign-in starts.
            if (signInRequest==null){

            }
            else {
                oneTapClient.beginSignIn(signInRequest)
                        .addOnSuccessListener(getActivity(), result -> {
                            try {
                                progressBar.setVisibility(View.GONE);
                                // Starting the intent sender from the fragment with REQ_ONE_TAP
                                // sends the chosen account back to this fragment's
                                // onActivityResult.
                                startIntentSenderForResult(
                                        result.getPendingIntent().getIntentSender(), REQ_ONE_TAP,
                                        null, 0, 0, 0, null);
                            }catch (Exception e){}
                        })
                        .addOnFailureListener(getActivity(), e -> {
                            Log.d("googleLoginButton", "oneTapClient.beginSignIn:onError - " + e.getMessage());
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        });
            }
        });
        // Initialize Facebook Login button

        loginButton.setPermissions(Arrays.asList("public_profile"));
        // Makes the button start login from this fragment, so the result arrives in this
        // fragment's onActivityResult and is forwarded to callbackManager.
        loginButton.setFragment(this);
        // Uses the installed Facebook app when there is one and otherwise falls back to the web
        // dialog.
        loginButton.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
                Log.i("hhhhhhhaaaaa",loginResult.getAccessToken()+"");
            }

            // A cancelled Facebook login does nothing, and the sheet stays open.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i("hhhhhhhaaaaa",exception.getMessage()+"");
            }
        });
        // Turns the arrow to show the menu is open, then builds a new popup each time it is
        // tapped.
        showpop.setOnClickListener(view -> {
            if (flag) {
                updown.animate().rotation(180).start();
                flag=false;
            }
            setPopupMenu1();
        });
        // Any JSON error stops the loop and keeps the entries parsed so far; setPopupMenu1 checks
        // for a null or empty list before adding items.
        try {
            countryc=new ArrayList<countrycode>();
            JSONArray jsonArray=new JSONArray(sstd);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object=jsonArray.getJSONObject(i);
                // This local name hides the name field inside the loop only.
                String name=object.getString("country");
                String code=object.getString("code");
                String iso=object.getString("iso");
                countrycode countrycode=new countrycode();
                countrycode.setCountry(name);
                countrycode.setCode(code);
                countrycode.setIso(iso);
                countryc.add(countrycode);
            }
        }catch (Exception e){}

        // Puts the name field first so the user fills in the name before the number.
        name.requestFocus();
        name.setFocusable(true);
        mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        // Goes back to number entry and stops the countdown; storedVerificationId and resendToken
        // are kept until a new code arrives.
        editno.setOnClickListener(view -> {
            mobilecons.setVisibility(View.VISIBLE);
            otpLayout.setVisibility(View.GONE);
            if (countDownTimer!=null) {
                countDownTimer.cancel();
            }

        });
        skip.setOnClickListener(view -> dismiss());
        // Closes the sheet and also stops the countdown so its ticks no longer touch the views.
        close.setOnClickListener(view -> {
            dismiss();
            if (countDownTimer!=null) {
                countDownTimer.cancel();
            }}
        );
        // Checks only lengths: the name must be longer than 2 characters and the number at least
        // 10 characters, with no check on digits. "Ann" with "9876543210" passes, while "Al" fails
        // and shows the toast.
        otpsend.setOnClickListener(view -> {
            if (name.getText().toString().length()>2 && mobile.getText().toString().length()>=10) {
                mobileno=codecvd.getText().toString()+mobile.getText().toString();
                namew=name.getText().toString();
                // Starts the request before the views change; the shimmer stays visible until
                // onCodeSent or onVerificationFailed replaces it.
                startPhoneNumberVerification(mobileno);
                mobilecons.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                // The confirmation label shows the number without the country prefix.
                showno.setText(mobile.getText().toString());

            }
            else {
                try {
                    Toast.makeText(requireActivity(), "Please Enter Valid Name & Moile No.", Toast.LENGTH_SHORT).show();
                }catch (Exception e){}
            }
        });
        // Each box gets a watcher built with the next box first and the previous box second. The
        // first box points back to itself and the last box points forward to itself, so focus
        // stays inside the six boxes.
        otp1.addTextChangedListener(new GenericTextWatcher(otp2, otp1));
        otp2.addTextChangedListener(new GenericTextWatcher(otp3, otp1));
        otp3.addTextChangedListener(new GenericTextWatcher(otp4, otp2));
        otp4.addTextChangedListener(new GenericTextWatcher(otp5, otp3));
        otp5.addTextChangedListener(new GenericTextWatcher(otp6, otp4));
        otp6.addTextChangedListener(new GenericTextWatcher(otp6, otp5));
        // A second watcher on the last box: once it holds a digit, the six boxes are joined, for
        // example "1","2","3","4","5","6" gives "123456", and checked against
        // storedVerificationId.
        otp6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0) {
                    String code=otp1.getText().toString()+otp2.getText().toString()+otp3.getText().toString()+otp4.getText().toString()+otp5.getText().toString()+otp6.getText().toString();
                    verifyPhoneNumberWithCode(storedVerificationId, code);
                    hideSoftKeyboard(otp6);
                }
            }
        });
        // Builds the number again from the current prefix and field text, not from mobileno;
        // resendVerificationCode sends nothing while resendToken is null.
        resend.setOnClickListener(view -> {resendVerificationCode(codecvd.getText().toString()+mobile.getText().toString(), resendToken);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            otpLayout.setVisibility(View.GONE);
        });
        // One set of handlers for both the first request and the resend request; every branch
        // either shows the OTP boxes, fills them, signs in directly, or goes back to number entry.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.
                String code=credential.getSmsCode();
                if (code!=null) {
                    try {
                    otp1.setText(String.valueOf(code.charAt(0)));
                    otp2.setText(String.valueOf(code.charAt(1)));
                    otp3.setText(String.valueOf(code.charAt(2)));
                    otp4.setText(String.valueOf(code.charAt(3)));
                    otp5.setText(String.valueOf(code.charAt(4)));
                    otp6.setText(String.valueOf(code.charAt(5)));
                    otp6.setSelection(otp6.length());}catch (Exception e){}
                } else {
                    // Instant verification comes with no SMS code, so the credential is used for
                    // sign-in directly.
                    signInWithPhoneAuthCredential(credential);
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                try {
                    // Shows the Firebase error text and puts the number entry back so the user can
                    // correct the number.
                    Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    mobilecons.setVisibility(View.VISIBLE);
                }
                catch (Exception ee){ee.printStackTrace();}
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                Log.d(TAG, "onCodeSent:" + verificationId);

                // Save verification ID and resending token so we can use them later
                storedVerificationId = verificationId;
                // The token is saved only so the resend button can force a new SMS for the same
                // number.
                resendToken = token;
                shimmerFrameLayout.setVisibility(View.GONE);
                otpLayout.setVisibility(View.VISIBLE);
                // Starts the 60-second countdown that keeps the resend button disabled.
                countDownTimer.start();
            }
        };
         // Runs for 60000 ms with 1000 ms ticks; the label shows whole seconds left, so 45500 ms
         // shows "45".
         countDownTimer=new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    counter.setText("" + (millisUntilFinished / 1000));
                    resend.setEnabled(false);
                    // While counting, the resend label is disabled and turned gray using a color
                    // from the iOS dialog library's resources.
                    resend.setTextColor(getResources().getColor(com.gmail.samehadar.iosdialog.R.color.dark_gray));
                }catch (Exception e){e.printStackTrace();}
            }

            public void onFinish() {
                try {
                    // At the end the label shows "00" and resend becomes clickable again.
                    counter.setText("00");
                    resend.setEnabled(true);
                    resend.setTextColor(getResources().getColor(R.color.black));
                }catch (Exception e){e.printStackTrace();}
            }
        };
        // Back presses and taps outside the sheet do not close it; only close, skip or the end of
        // setData dismiss it.
        getDialog().setCancelable(false);
        return v;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getSignInCredentialFromIntent throws ApiException when the user cancels or no credential
        // came back; that exception is caught and ignored, so nothing changes on screen.
        if (requestCode == REQ_ONE_TAP) {
            try {
            SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                String idToken = credential.getGoogleIdToken();
                if (idToken != null) {
                    // Got an ID token from Google. Use it to authenticate
                    // with Firebase.
                    AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
                    mAuth.signInWithCredential(firebaseCredential).addOnCompleteListener(getActivity(), task -> {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser u1 = mAuth.getCurrentUser();
                            Log.d(TAG, "signInWithCredential:success" + u1.getDisplayName() + u1.getEmail());
                            if (u1 != null) {
                                try {
                                    // Same stored values as the Facebook path: "mobile" receives
                                    // the Firebase uid.
                                    SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("status", true);
                                    editor.putString("name", u1.getDisplayName());
                                    editor.putString("mobile", u1.getUid());

                                    editor.apply();
                                    loginCallBack.LoginStatus(true);
                                    setData("getUser", u1.getDisplayName(), u1.getUid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A failed Firebase sign-in only logs here, and the sheet stays open.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    });
                }
            } catch (ApiException e) {
            }
        } else {
            // Any other request code belongs to the Facebook login button started from this
            // fragment.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the default bottom-sheet dialog; cancelability is set afterwards in onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * These three methods are required by the GoogleApiClient callback interfaces and have empty
     * bodies.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases the credentials client when the fragment pauses; any exception, including
            // one from a null client, is printed and ignored.
            mCredentialsApiClient.stopAutoManage(getActivity());
            mCredentialsApiClient.disconnect();
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Firebase waits up to 120 seconds for this number and binds the callbacks to the current
     * activity. The SMS Retriever is started right after the request is sent, and any exception
     * stops both steps silently.
     */
    private void startPhoneNumberVerification(String phoneNumber) {
        try {
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(mAuth)
                            .setPhoneNumber(phoneNumber)       // Phone number to verify
                            .setTimeout(120L, TimeUnit.SECONDS) // Timeout and unit
                            .setActivity(requireActivity())                 // Activity (for callback binding)
                            .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                            .build();
            PhoneAuthProvider.verifyPhoneNumber(options);
            SmsStartProccess();
        }catch (Exception e){}
    }

    /**
     * Shows the progress bar, which stays up until signInWithPhoneAuthCredential fails or
     * setData's request finishes.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Sends a new SMS for the same verification flow using the token from onCodeSent, with a
     * 60-second timeout instead of the first request's 120 seconds; with a null token it returns
     * without doing anything.
     */
    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        if (token!=null) {
            try {
                PhoneAuthOptions options =
                        PhoneAuthOptions.newBuilder(mAuth)
                                .setPhoneNumber(phoneNumber)       // Phone number to verify
                                .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                .setActivity(requireActivity())                 // Activity (for callback binding)
                                .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                .setForceResendingToken(token)     // ForceResendingToken from callbacks
                                .build();
                PhoneAuthProvider.verifyPhoneNumber(options);
            }catch (Exception e){}
        }
    }
    /**
     * Used by both the typed code and instant verification. On success it stores namew and
     * mobileno, stops the countdown and uploads the user; on failure it hides the progress bar and
     * shows Firebase's message, and the OTP boxes stay in place for another try.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        try {
            mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (task.getResult().getUser() != null) {
                                        SharedPreferences preferences = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("status", true);
                                        editor.putString("name", namew);
                                        // Stores the number with its "+" prefix; setData removes
                                        // the "+" only from the value it sends to the server.
                                        editor.putString("mobile", mobileno);

                                        editor.apply();
                                        loginCallBack.LoginStatus(true);
                                        if (countDownTimer!=null) {
                                            countDownTimer.cancel();
                                        }
                                        setData("getUser", namew, mobileno);
                                    }

                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), ""+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                    // The verification code entered was invalid
                                }
                            }
                        }
                    });
        }catch (Exception e){}
    }

    /**
     * Moves focus between OTP boxes. The constructor takes the next box first and the previous box
     * second, which is the reverse of the field order.
     */
    private class GenericTextWatcher implements TextWatcher {

        EditText pre;
        EditText next;

        public GenericTextWatcher(EditText et1, EditText et2) {

            this.pre = et2;
            this.next = et1;
        }

        public void afterTextChanged(Editable editable) {
            // One character moves focus forward; deleting back to empty moves it back to the
            // previous box, so backspace walks leftwards through the boxes.
            if (editable.toString().length()==1)     //size as per your requirement
            {
                next.requestFocus();
            } else if (editable.toString().length()==0){
                pre.requestFocus();
            }
        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }

    }
    /**
     * Removes every "+" before sending, so "+919876543210" becomes "919876543210", while a
     * Firebase uid without "+" goes through unchanged. The call is enqueued, and each outcome
     * (success, unexpected status, null body, network failure) hides the progress bar and
     * dismisses the sheet; only the success path does it without a toast.
     */
    private void setData(String method, String name, String moile){
        progressBar.setVisibility(View.VISIBLE);
        String mobile;
        if (moile.contains("+")){
             mobile= moile.replace("+","");
        }
        else {
             mobile=moile;
        }
        Call<ConnectWithUsApi> apiCall = API.getClient(utility.BASE_URL).setUserLogin(method, utility.appid,name, mobile);
        apiCall.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, final Response<ConnectWithUsApi> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A null body or status throws here; the catch below then shows the error
                    // toast and dismisses.
                    if (response.body().getStatus().equals("Success")) {
                        dismiss();
                        return;
                    }
                } catch (Exception e) {
                    try {
                        Toast.makeText(requireActivity(), "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_LONG).show();
                        dismiss();
                    } catch (Exception eee) {
                    }
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // Reached when the status is anything other than "Success": the same fixed error
                // toast, then dismiss.
                try {
                    Toast.makeText(requireActivity(), "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_LONG).show();
                    dismiss();
                } catch (Exception eee) {
                }
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                // A network or conversion failure logs the throwable and ends the same way as a
                // bad status.
                Log.d("response1", t.toString());
                try {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(requireActivity(), "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_LONG).show();
                    dismiss();
                } catch (Exception eee) {
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Unregisters only if SmsStartProccess got far enough to register a receiver.
        super.onDestroy();
        if(otpBroadcastReciewer!=null)
            getActivity().unregisterReceiver(otpBroadcastReciewer);
    }

    /**
     * The OTP interface methods have empty bodies; codes reach the boxes through
     * onVerificationCompleted in mCallbacks instead.
     */
    @Override
    public void onOtpReceived(String otp) {

    }

    @Override
    public void onOtpTimeout() {

    }
    /**
     * Builds a themed popup with one item per country. Each item's group id and order equal its
     * index in countryc, and its item id is always 1, so the click handler can look the country up
     * by group id.
     */
    private void setPopupMenu1() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.YOURSTYLE);
        PopupMenu popupMenu = new PopupMenu(ctw,showpop);
        try {
            if (countryc!=null && countryc.size()>0){
                for (int i=0;i<countryc.size();i++){
                    popupMenu.getMenu().add(i,1,i,countryc.get(i).getCountry());
                }
            }
       }
       catch (Exception e){
          e.printStackTrace();
       }
        try {
            // Closing the popup by any route turns the arrow back and re-arms the flag for the
            // next tap.
            popupMenu.setOnDismissListener(menu -> {
                updown.animate().rotation(0).start();
                    flag=true;
            });
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // The group id is the index into the country list
                codecvd.setText("+"+countryc.get(menuItem.getGroupId()).getCode());
                flag=true;
                return true;
            });
        }catch (Exception e){
           e.printStackTrace();
        }

        // Showing the popup menu
        try {
            popupMenu.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Starts Google Play services' SMS Retriever. When it starts, a new OTPBroadcastReciewer is
     * registered for SMS_RETRIEVED_ACTION and requires the sender to hold
     * SmsRetriever.SEND_PERMISSION; onDestroy unregisters it.
     */
    private void SmsStartProccess() {
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                otpBroadcastReciewer=new OTPBroadcastReciewer();
                otpBroadcastReciewer.setOnOtpListeners(otpReceivedInterface);
                IntentFilter intentFilter=new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                getActivity().registerReceiver(otpBroadcastReciewer,intentFilter, SmsRetriever.SEND_PERMISSION,null);
                Log.i("startjsjksjksks","jskjissjsksj");
            }
        });

        // If the retriever fails to start, the failure is only logged; the code can still come
        // through Firebase's auto-retrieval or be typed by the user.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.i("start",""+e.toString());
            }
        });


    }
}
