/*
 * ID3 "COMM" frame that holds a language, a description and text. Equality and hashing use all
 * three fields. The Parcel constructor reads the strings back in the order writeToParcel writes
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Util;

public final class CommentFrame extends Id3Frame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new CommentFrameCreator();
    public final String description;
    public final String language;
    public final String text;

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // The classes must match exactly; field comparisons tolerate nulls through
            // Util.areEqual.
            if (CommentFrame.class == obj.getClass()) {
                CommentFrame other = (CommentFrame) obj;
                if (!(Util.areEqual((Object) this.description, (Object) other.description) && Util.areEqual((Object) this.language, (Object) other.language) && Util.areEqual((Object) this.text, (Object) other.text))) {
                    equal = false;
                }
                return equal;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String languageValue = this.language;
        int textHash = 0;
        // Starts from 527 (17·31) and folds in language, description and text, multiplying by 31
        // between them; a null field adds 0.
        int result = (((527 + (languageValue != null ? languageValue.hashCode() : 0)) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31;
        String textValue = this.text;
        if (textValue != null) {
            textHash = textValue.hashCode();
        }
        return result + textHash;
    }

    @Override
    public String toString() {
        // The text is left out of this summary.
        return this.id + ": language=" + this.language + ", description=" + this.description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order (language, description, text) in step with the Parcel constructor.
        dest.writeString(this.language);
        dest.writeString(this.description);
        dest.writeString(this.text);
    }

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    CommentFrame(Parcel in) {
        super("COMM");
        this.language = (String) Util.castNonNull(in.readString());
        this.description = (String) Util.castNonNull(in.readString());
        this.text = (String) Util.castNonNull(in.readString());
    }
}
