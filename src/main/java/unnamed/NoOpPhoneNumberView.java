/*
 * PhoneNumberView whose methods do nothing. Both getters return null, so callers reading the
 * country code or phone number from it must handle null.
 */
package unnamed;

final class NoOpPhoneNumberView implements PhoneNumberView
{
    @Override
    public void onWrongNumber()
    {
    }

    @Override
    public String getCountryCode()
    {
        return null;
    }

    @Override
    public String getPhoneNumber()
    {
        return null;
    }

    @Override
    public void requestCode()
    {
    }

    @Override
    public void setPhoneNumber(String s)
    {
    }

    @Override
    public void onCodeEntered(String code)
    {
    }
}
