/*
 * Gathers phone helpers: a dial-code list parsed once from a string resource and cached
 * statically, SIM or network country detection, length checks, a country-code list adapter and an
 * SMS verification flow. sendVerificationSms validates the input, requests an SMS on an io thread,
 * and on the main thread either reports an error or opens a dialog. That dialog's button sends a
 * four-character code to verifyCode, which refreshes the account on success. Progress is shown
 * before each request and hidden in each result and error path, and subscriptions go into the
 * activity's disposables.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.CountryCodes;
import com.cyvovel.model.entity.Phone;
import com.cyvovel.model.entity.SentSMSResponse;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneVerificationHelper {
	/**
	 * Filled on first use by getCountryCodes and reused afterwards; the lookup methods fill it
	 * themselves while it is still null.
	 */
	private static List<CountryCodes.CountryCode> countryCodes;

	public static List<CountryCodes.CountryCode> getCountryCodes() {
		if (countryCodes != null) {
			return countryCodes;
		}
		// Parses the whole JSON from a string resource; a missing list becomes an empty list, so
		// later loops run zero times instead of failing on null.
		CountryCodes codes = JsonUtils.fromJson(BaseApplication.requireAppContext().getString(R.string.countryCodes), CountryCodes.class);
		countryCodes = codes.countryCodes;
		if (countryCodes == null) {
			countryCodes = new ArrayList<>(0);
		}
		return countryCodes;
	}

	/**
	 * Compares ISO codes without regard to case and returns the first match's dial code with
	 * spaces removed; a null ISO or no match gives null.
	 */
	private static String findDialCode(String countryIso) {
		if (countryIso == null) {
			return null;
		}
		if (countryCodes == null) {
			countryCodes = PhoneVerificationHelper.getCountryCodes();
		}
		for (CountryCodes.CountryCode countryCode : countryCodes) {
			String countryCodeStr = countryCode.code.replace(" ", "");
			if (countryIso.equalsIgnoreCase(countryCode.iso)) {
				return countryCodeStr;
			}
		}
		return null;
	}

	public static Phone buildPhone() {
		Phone phone = new Phone();

		String myPhoneNumber = "";
		phone.number = myPhoneNumber;
		phone.countryCode = "";

		String myCountryCode = "";
		String countryIso = detectCountryIso();
		String dialCode = findDialCode(countryIso);
		// Without a dial code for the detected country, the phone is returned with both fields
		// empty.
		if (dialCode == null) {
			return phone;
		}
		myCountryCode = dialCode;
		// For example, if the list maps the detected ISO to "+44", the result has countryCode
		// "+44" and an empty number.
		phone.countryCode = dialCode;

		if (!TextUtils.isEmpty(myPhoneNumber) && myPhoneNumber.startsWith(myCountryCode.replace("+", ""))) {
			myPhoneNumber = myPhoneNumber.substring(myCountryCode.length());
		}

		phone.number = myPhoneNumber;
		return phone;
	}

	/**
	 * Prefers the SIM country, then the network country. The network value is skipped on CDMA
	 * phones, and any value that is not exactly two characters is ignored, which leads to null.
	 */
	public static String detectCountryIso() {
		TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.requireAppContext().getSystemService(Context.TELEPHONY_SERVICE);

		String country2LetterISO = telephonyManager.getSimCountryIso();
		if (country2LetterISO != null && country2LetterISO.length() == 2) {
			return country2LetterISO;
		}

		if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
			country2LetterISO = telephonyManager.getNetworkCountryIso();
			if (country2LetterISO != null && country2LetterISO.length() == 2) {
				return country2LetterISO;
			}
		}

		return null;
	}


	/**
	 * countryCode must not be null; spaces are stripped on both sides before an exact match, so "+
	 * 44" matches a stored "+44".
	 */
	public static boolean isValidCountryCode(String countryCode) {
		if (countryCodes == null) {
			countryCodes = getCountryCodes();
		}
		countryCode = countryCode.replace(" ", "");

		for (CountryCodes.CountryCode residentCountryCode : countryCodes) {
			String code = residentCountryCode.code.replace(" ", "");
			if (code.equals(countryCode)) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Only length is checked: 4 to 14 characters, and exactly 10 when the code is "+1", so ("+1",
	 * "555123") fails.
	 */
	public static boolean isValidPhone(String phoneCountryCode, String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) return false;
		if (phoneNumber.length() < 4 || phoneNumber.length() > 14) return false;
		if (TextUtils.equals(phoneCountryCode, "+1") && phoneNumber.length() != 10) return false;
		return true;
	}


	/**
	 * Drops a single leading zero only for "+61", so ("+61", "0412") gives "412"; numbers for
	 * other codes are returned unchanged.
	 */
	public static String stripTrunkPrefix(String phoneCountryCode, String phoneNumber) {
		if (TextUtils.equals(phoneCountryCode, "+61") && !TextUtils.isEmpty(phoneNumber) && TextUtils.equals(phoneNumber.substring(0, 1), "0")) {
			return phoneNumber.substring(1);
		}
		return phoneNumber;
	}


	/**
	 * Does nothing without a listener; otherwise it calls the listener synchronously with the
	 * result of buildPhone.
	 */
	public static void requestPhone(PhoneResultListener listener) {
		if (listener == null) {
			return;
		}
		Phone phone = buildPhone();
		listener.onResult(phone.countryCode, phone.number);
	}


	/**
	 * Any state other than absent counts as a SIM being present, including unknown or locked
	 * states.
	 */
	public static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}


	public static void sendVerificationSms(final BaseActivity activity,
										   final String phoneCountryCode,
										   final String phoneNumber,
										   final CompletionListener success) {
		// Returns before progress is shown, so a failed check leaves nothing to hide.
		if (!AccountActions.validateCountryCode(activity, phoneCountryCode, phoneNumber)) {
			return;
		}

		activity.showProgressSafely();
		activity.disposables.add(
				Single.fromCallable(() -> AccountApi2.sendPhoneValidation(phoneCountryCode, phoneNumber))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(response -> {
							activity.hideProgressSafely();
							if (response.hasValidData()) {
								// The limit flag is checked first, so a limit reply shows a
								// message and no dialog opens.
								if (((SentSMSResponse) response.getData()).limitReached) {
									activity.showSnackbar(activity.getString(R.string.login_error_limit_reached));
								} else {
									// The returned code is passed along; the dialog prefills it
									// only outside the live environment.
									showVerificationDialog(activity, ((SentSMSResponse) response.getData()).tmpPhoneId, ((SentSMSResponse) response.getData()).code, phoneNumber, success);
								}
							} else {
								if (response.isBadRequest()) {
									activity.showSnackbarResource(R.string.login_error_not_found_or_already_registered_phone);
								} else {
									activity.showGenericError();
								}
							}
						}, throwable -> {
							Logger.logError(throwable);
							activity.hideProgressSafely();
							activity.showGenericError();
						}));
	}


	/**
	 * Builds a dialog that outside touches cannot cancel; a four-character entry is verified with
	 * a DismissingCallback that wraps the dialog and the success listener.
	 */
	private static void showVerificationDialog(final BaseActivity activity, final String tmpPhoneId, final String code, final String phoneNumber,final CompletionListener success) {
		final Dialog phoneVerificationDialog = new Dialog(activity);
		phoneVerificationDialog.setContentView(R.layout.dialog_verify_phone);
		final EditText verificationEditText = (EditText) phoneVerificationDialog.findViewById(R.id.etVerificationCode);
		if (code != null && !HostConfig.isLiveEnvironment()) {
			verificationEditText.setText(code);
		}
		final Button confirmButton = (Button) phoneVerificationDialog.findViewById(R.id.btnVerify);
		confirmButton.setOnClickListener(v -> {
			final String verificationCode = verificationEditText.getText().toString();
			// Any other length shows an error and closes the dialog without sending a request.
			if (verificationCode.length() == 4) {
				verifyCode(activity, verificationCode, tmpPhoneId,phoneNumber, new DismissingCallback(phoneVerificationDialog, success));
			} else {
				activity.showSnackbar(activity.getString(R.string.registration_error_wrong_verification_code));
				phoneVerificationDialog.dismiss();
			}
		});
		phoneVerificationDialog.setCanceledOnTouchOutside(false);
		phoneVerificationDialog.show();
	}


	private static void verifyCode(final BaseActivity activity, final String verificationCode, final String tmpPhoneId, final String phoneNumber, final VerificationListener completion) {
		activity.showProgressSafely();
		activity.disposables.add(
				Single
						.fromCallable(() -> {
							// The account refresh runs on the io thread inside the callable,
							// before the response is emitted to the main thread.
							ApiResponse<SentSMSResponse> response = AccountApi2.confirmPhone(tmpPhoneId, verificationCode);
							if (response.isSuccessful()) {
								AccountRefresher.refresh();
							}
							return response;
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(response -> {
							activity.hideProgressSafely();
							if (response.isSuccessful()) {
								completion.onComplete();
							} else {
								completion.onFailure();

								if (response.isBadRequest()) {
									activity.showSnackbarResource(R.string.registration_error_wrong_verification_code);
								} else {
									activity.showGenericError();
								}
							}
						}, throwable -> {
							// Unlike a failed response, a thrown error shows no message here; it
							// only logs and calls onFailure.
							Logger.logError(throwable);
							activity.hideProgressSafely();
							completion.onFailure();
						}));

	}



	/**
	 * Returns "" for an empty phone, or for an empty country code with a phone that lacks a
	 * leading "+"; otherwise it concatenates, so ("+61", "412") and ("", "+61412") both give
	 * "+61412".
	 */
	public static String joinPhone(String countryCode, String phone){
		if (TextUtils.isEmpty(phone) || (TextUtils.isEmpty(countryCode) && !TextUtils.equals(phone.substring(0, 1), "+"))) {
			return "";
		}
		return countryCode + phone;
	}

	/**
	 * getCount, getItem and getView all read items, so a filter must replace items to change the
	 * rows; filteredItems starts as a copy of items.
	 */
	public static class CountryCodeAdapter extends BaseAdapter implements Filterable {

		private LayoutInflater inflater;
		List<CountryCodes.CountryCode> items;
		List<CountryCodes.CountryCode> filteredItems;

		public CountryCodeAdapter(Context context, List<CountryCodes.CountryCode> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(context);
			this.filteredItems = new ArrayList<>(items);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Filter getFilter() {
			return new CountryCodeFilter(this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CountryViewHolder holder;
			// A recycled row keeps its holder in the view tag, so the lookups by id run once per
			// inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.itm_autocomplete_country_codes, parent, false);
				holder = new CountryViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CountryViewHolder) convertView.getTag();
			}
			final CountryCodes.CountryCode countryCode = getItem(position);
			holder.countryName.setText(countryCode.country);
			holder.countryCode.setText(countryCode.code);

			return convertView;
		}

		@Override
		public CountryCodes.CountryCode getItem(int position) {
			return items.get(position);
		}


		@Override
		public long getItemId(int position) {
			return 0;
		}

		private class CountryViewHolder {
			TextView countryName;
			TextView countryCode;

			CountryViewHolder(View root) {
				this.countryName = (TextView) root.findViewById(R.id.tvCountryName);
				this.countryCode = (TextView) root.findViewById(R.id.tvCountryCode);
			}
		}
	}

	public interface CompletionListener{
		void onComplete();
	}

	/**
	 * Adds a failure callback; verifyCode needs it, while sendVerificationSms callers supply only
	 * the completion part.
	 */
	public interface VerificationListener extends CompletionListener{
		void onFailure();
	}

	public interface PhoneResultListener{
		void onResult(String countryCode, String number);
	}
}
