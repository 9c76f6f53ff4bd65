/*
 * Runs one SecurityModule call from the command line for a product definition file. It first
 * checks the arguments, then calls SecurityModule.initialize, and fetches the module with getSM
 * only once that succeeds. Every call reports failure into the one Err, so a single check at the
 * end prints it. The exit status is 2 for bad usage, 1 for a failed start or call, and 0
 * otherwise.
 */
import com.hp.ov.lic.sm.Err;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.SecurityModule;

/**
 * Example host: initializes the library, then makes one SecurityModule window call for a product
 * definition file, and prints the Err when the call fails.
 *
 * Usage: OvLicExample manager|import|export|report|minimal|generate|fullauto <product definition file>
 */
public class OvLicExample {

    public static void main(String[] args) {
        // Exactly two arguments are needed: the call name and the file.
        if (args.length != 2) {
            System.err.println("usage: OvLicExample manager|import|export|report|minimal|generate|fullauto <product definition file>");
            System.exit(2);
        }
        Err err = new Err();
        // On a false return, err already holds the reason, which is printed here.
        if (!SecurityModule.initialize(err)) {
            System.err.println("initialize failed: " + err);
            System.exit(1);
        }
        SecurityModule sm = SecurityModule.getSM();
        String pdf = args[1];
        int rc = 0;
        switch (args[0]) {
            case "manager":
                try {
                    sm.ovLicManager(pdf);
                } catch (OvLicException e) {
                    // This call reports failure by throwing instead of returning a code. Copying
                    // the exception's code, source and message into err, and setting rc, lets the
                    // shared failure check below print it like the other calls.
                    err.copyValue(e.getCode(), e.getSource(), e.getMessage());
                    rc = -1;
                }
                break;
            case "import":   rc = sm.smImportPasswords(pdf, err); break;
            case "export":   rc = sm.smExportPasswords(pdf, err); break;
            case "report":   rc = sm.smReportPasswords(pdf, err); break;
            case "minimal":  rc = sm.smMinimalAutoInstall(0, null, pdf, err); break;
            case "generate": rc = SecurityModule.smGeneratePasswords(pdf, err); break;
            case "fullauto": rc = sm.smFullAutoInstall(pdf, 0, err); break;
            default:
                System.err.println("unknown call: " + args[0]);
                System.exit(2);
        }
        // Any nonzero rc counts as failure.
        if (rc != 0) {
            System.err.println(args[0] + " failed: " + err);
            System.exit(1);
        }
    }
}
