package callbacks;

/** Told how a Google sign-in ended: the signed-in value, or why it failed. */
public interface OnSignInSuccessListener {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
