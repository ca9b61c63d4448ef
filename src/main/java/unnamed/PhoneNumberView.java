package unnamed;

public interface PhoneNumberView {

    /**
     * A single shared NoOpCallHandler created when the interface is initialized.
     */
    PhoneNumberView DEFAULT_INSTANCE = new NoOpCallHandler();

    void onWrongNumber();

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    String getCountryCode();

    void requestCode();

    /** The SMS code typed into the confirmation screen, once complete. */
    void onCodeEntered(String code);
}
