/*
 * Gson model with one string field, read from the JSON key spay_email, plus its getter and setter.
 */
package zenterix.nareshithyderabad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("spay_email")
    @Expose
    private String spayEmail;

    public String getSpayEmail() {
        return spayEmail;
    }

    public void setSpayEmail(String spayEmail) {
        this.spayEmail = spayEmail;
    }

}
