/*
 * Builds and shows AlertDialogs for confirmations, messages, item lists and one-field text input,
 * and adjusts the windows of dialogs made elsewhere. Every method that returns a dialog ends in
 * the private show(Builder), which creates the dialog, shows it and returns it. The confirmation
 * variants only reorder or default arguments for confirm, which supplies the platform OK and
 * Cancel labels for null button texts. The input dialogs share the private input method and differ
 * only in input type and the listener they adapt.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import com.cyvovel.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Alert dialogs shared by the screens. Where both listeners are given, the first answers the
 * positive button and the second the negative one; a null listener just closes the dialog.
 */
public final class DialogHelper {

    /** Receives the text typed into an input dialog. */
    public interface Listener {
        void onTextEntered(String value);
    }

    /**
     * Receives the field's text from the password prompts, as typed and untrimmed.
     */
    public interface PasswordListener {
        void onPasswordEntered(String password);
    }

    /**
     * Called once with the typed text when OK is pressed, not while typing.
     */
    public interface QueryListener {
        void onQueryChanged(String query);
    }

    private DialogHelper() {
    }

    /**
     * A null title or message leaves that part out; the list dialogs skip this helper and show
     * neither.
     */
    private static AlertDialog.Builder builder(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /**
     * The dialog is shown before it is returned, so callers get a live dialog they can dismiss or
     * style.
     */
    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Every confirmation variant ends here: null button texts fall back to the platform OK and
     * Cancel strings, and a null listener makes its button only close the dialog.
     */
    public static AlertDialog confirm(Context context, String title, String message, String positive, String negative,
                                       DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return show(builder(context, title, message)
                .setPositiveButton(positive != null ? positive : context.getString(android.R.string.ok), onPositive)
                .setNegativeButton(negative != null ? negative : context.getString(android.R.string.cancel), onNegative));
    }

    // Confirmations: message with OK and Cancel.
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, null, null, onConfirm, null);
    }

    /**
     * Lets Kotlin callers pass a no-argument function as the confirm action.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, Function0<Unit> onConfirm) {
        // The cast pins the OnClickListener overload; the dialog and button index are dropped
        // before onConfirm runs.
        return showConfirmDialog(context, message, (DialogInterface.OnClickListener) (dialog, which) -> onConfirm.invoke());
    }

    /**
     * Here the first listener, onCancel, answers the negative button and the second, onConfirm,
     * the positive one.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onCancel,
                                                DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, null, null, onConfirm, onCancel);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String positive, DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, positive, null, onConfirm, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String positive, String negative,
                                                DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, positive, negative, onConfirm, null);
    }

    /**
     * Same listener order as the overload without a title: onCancel first, then onConfirm.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onConfirm) {
        return confirm(context, title, message, null, null, onConfirm, onCancel);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener onConfirm) {
        return confirm(context, title, message, positive, negative, onConfirm, null);
    }

    /**
     * Unlike the two overloads with onCancel first, the confirm listener comes before the cancel
     * one here.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        return confirm(context, title, message, positive, negative, onConfirm, onCancel);
    }

    public static AlertDialog confirm(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return showConfirmDialog(context, message, onConfirm);
    }

    public static AlertDialog confirm(Context context, String message, String positive, String negative,
                                      DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, positive, negative, onConfirm, null);
    }

    /**
     * showConfirm, showConfirmV2, showConfirmationDialog and the six-argument show all forward to
     * confirm unchanged, positive listener first.
     */
    public static AlertDialog showConfirm(Context context, String title, String message, String positive, String negative,
                                          DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return confirm(context, title, message, positive, negative, onPositive, onNegative);
    }

    public static AlertDialog showConfirmV2(Context context, String message, String positive, String negative,
                                            DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return confirm(context, null, message, positive, negative, onPositive, onNegative);
    }

    public static AlertDialog showConfirmationDialog(Context context, String message, String positive, String negative,
                                                     DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return confirm(context, null, message, positive, negative, onPositive, onNegative);
    }

    public static AlertDialog show(Context context, String message, String positive, String negative,
                                   DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return confirm(context, null, message, positive, negative, onPositive, onNegative);
    }

    public static AlertDialog showConfirmation(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return showConfirmDialog(context, message, onConfirm);
    }

    public static AlertDialog showConfirmation(Context context, String message, String positive, String negative,
                                               DialogInterface.OnClickListener onConfirm) {
        return confirm(context, null, message, positive, negative, onConfirm, null);
    }

    /**
     * The negative text is null, so the dialog still gets a platform Cancel button that only
     * closes it.
     */
    public static AlertDialog showTitledConfirmDialog(Context context, String title, String message, String positive,
                                                      DialogInterface.OnClickListener onConfirm) {
        return confirm(context, title, message, positive, null, onConfirm, null);
    }

    /**
     * Same dialog as showTitledConfirmDialog: a titled confirm with a plain Cancel button.
     */
    public static AlertDialog showWarningDialog(Context context, String title, String message, String positive,
                                                DialogInterface.OnClickListener onConfirm) {
        return confirm(context, title, message, positive, null, onConfirm, null);
    }

    // Messages: one OK button.
    public static AlertDialog showMessageDialog(Context context, String message) {
        return showMessageDialog(context, null, message, null, null);
    }

    public static AlertDialog showMessageDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return showMessageDialog(context, null, message, null, onOk);
    }

    /**
     * Only a positive button; a null ok text becomes the platform OK string.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String message, String ok,
                                                DialogInterface.OnClickListener onOk) {
        return show(builder(context, title, message)
                .setPositiveButton(ok != null ? ok : context.getString(android.R.string.ok), onOk));
    }

    public static AlertDialog showMessage(Context context, @StringRes int message) {
        return showMessageDialog(context, context.getString(message));
    }

    public static AlertDialog showError(Context context, @StringRes int message) {
        return showMessage(context, message);
    }

    /**
     * The error is logged first; a null error or one without a message falls back to the
     * platform's alert title string as the text.
     */
    public static AlertDialog showRequestFailedDialog(Context context, Throwable error) {
        Logger.logError(error);
        String message = error != null && error.getMessage() != null ? error.getMessage()
                : context.getString(android.R.string.dialog_alert_title);
        return showMessageDialog(context, message);
    }

    // Lists.
    public static AlertDialog showItemsDialog(Context context, CharSequence[] items, DialogInterface.OnClickListener onItem) {
        // No title or buttons; onItem gets the tapped row's index as which, and the dialog closes
        // after the tap.
        return show(new AlertDialog.Builder(context).setItems(items, onItem));
    }

    public static AlertDialog showListDialog(Context context, CharSequence[] items, DialogInterface.OnClickListener onItem) {
        return showItemsDialog(context, items, onItem);
    }

    /**
     * Like showItemsDialog, but rows are drawn by the adapter and which is the adapter position.
     */
    public static AlertDialog showAdapterDialog(Context context, ListAdapter adapter, DialogInterface.OnClickListener onItem) {
        return show(new AlertDialog.Builder(context).setAdapter(adapter, onItem));
    }

    // Input dialogs: the typed text goes to the listener when OK is pressed.
    private static AlertDialog input(Context context, String message, int inputType, Listener listener) {
        // A new field per dialog; its text is read only when OK is pressed, so edits up to that
        // moment count.
        EditText field = new EditText(context);
        // Single line first: setSingleLine after a password input type would show the text again.
        field.setSingleLine(true);
        field.setInputType(inputType);
        // The password hint is added whenever the password variation bit is in inputType, which
        // the album name dialog lacks.
        if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) field.setHint(R.string.pro_registration_hint_password);
        // Cancel has no listener, so it closes the dialog without calling the listener; the text
        // is passed untrimmed, empty if nothing was typed.
        return show(builder(context, null, message).setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onTextEntered(field.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null));
    }

    public static AlertDialog show(Context context, String message, Listener listener) {
        // Hides the typed text: this overload uses the password input type even though its
        // listener is the plain Listener.
        return input(context, message, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, listener);
    }

    public static AlertDialog showAlbumNameDialog(Context context, Listener listener) {
        // No message; the first letter of each sentence is capitalized, and no hint is set.
        return input(context, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, listener);
    }

    public static AlertDialog showNewAlbumDialog(Context context, Listener listener) {
        return showAlbumNameDialog(context, listener);
    }

    public static AlertDialog showPasswordDialog(Context context, String message, PasswordListener listener) {
        // The method reference adapts the PasswordListener to Listener, so the prompt behaves
        // exactly like the one above.
        return input(context, message, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                listener::onPasswordEntered);
    }

    public static AlertDialog showPasswordPrompt(Context context, String message, PasswordListener listener) {
        return showPasswordDialog(context, message, listener);
    }

    /**
     * Also a hidden-text prompt with the password hint; the QueryListener gets the text once, on
     * OK.
     */
    public static AlertDialog showConfirmation(Context context, String message, QueryListener listener) {
        return input(context, message, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                listener::onQueryChanged);
    }

    // Window styling of dialogs built elsewhere.
    public static void fitDialog(Dialog dialog) {
        // Accepts a null dialog or a dialog without a window and then does nothing.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Full width, height fitting the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void setDimAmount(Dialog dialog, float dimAmount) {
        // Unlike fitDialog, dialog must not be null here.
        Window window = dialog.getWindow();
        if (window != null) {
            // The dim amount only takes effect with FLAG_DIM_BEHIND set, so the flag is added
            // first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
    }

    public static void styleDialog(Dialog dialog) {
        // Taps outside the window cancel the dialog; on Android this also makes it cancelable.
        dialog.setCanceledOnTouchOutside(true);
    }

    public static void setup(Dialog dialog) {
        fitDialog(dialog);
    }

    public static void showAsModal(Dialog dialog) {
        // Neither the back key nor a tap outside closes the dialog, so it stays until a button or
        // code dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        fitDialog(dialog);
    }
}
