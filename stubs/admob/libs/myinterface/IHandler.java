package admob.libs.myinterface;

/** Replacement for the maker's admob.libs IHandler (served by no registry): work for the main thread. */
public interface IHandler {
    void doWork();
}
