// Stand-in for androidx.fragment.app.Fragment (served only as an AAR that needs other AARs at run time):
// an empty class, for the Kuaishou content page's getFragment().
package androidx.fragment.app;

public class Fragment {
}
