package storage;

/**
 * The store that LoadCoroutine keeps in its (unused) files and store fields, and that
 * PathValidationCoroutine's result is handed to.
 */
public class FileStore {
}
