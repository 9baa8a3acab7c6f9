package admob.libs.myinterface;

/** Replacement for the maker's admob.libs IDoBackGround (served by no registry): work off the main thread, then its end on it. */
public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onComplelted();
}
