package meldatro.emaxio.eventconnectsdk.login.ui;

/**
 * Mobile number verification: asks for the number and verifies it with a one-time code.
 */
public class VerificationMobileFragment extends VerifyPhoneNumberFragment {
}
