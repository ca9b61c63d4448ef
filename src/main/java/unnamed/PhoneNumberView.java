package unnamed;

public interface PhoneNumberView {

    /**
     * A single shared NoOpPhoneNumberView created when the interface is initialized.
     */
    PhoneNumberView DEFAULT_INSTANCE = new NoOpPhoneNumberView();

    void onWrongNumber();

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    String getCountryCode();

    void requestCode();

    /** The SMS code typed into the confirmation screen, once complete. */
    void onCodeEntered(String code);
}
