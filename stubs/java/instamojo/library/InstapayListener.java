// Stand-in for Instamojo's InstapayListener: the payment result callback.
package instamojo.library;

public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
