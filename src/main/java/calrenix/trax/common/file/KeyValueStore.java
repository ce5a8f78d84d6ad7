/*
 * Stores string and binary values by text key in one SQLite table through JDBC. The table and the
 * prepared statements are created once when the store opens, and each later read, write or delete
 * reuses them. After each insert or delete the database file is forced to disk through SafeFiles,
 * and a delete also runs VACUUM.
 */
package calrenix.trax.common.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import calrenix.trax.update.shared.SafeFiles;

public class KeyValueStore implements AutoCloseable {

    private Connection connection;
    private Statement statement;
    private static final String TABLE_NAME = "data";
    private PreparedStatement selectStatement;
    private PreparedStatement insertStatement;
    private PreparedStatement deleteStatement;
    private PreparedStatement vacuumStatement;
    private Path path;

    /**
     * With create false, a missing file raises FileNotFoundException; with create true, the SQLite
     * driver creates the file when it connects.
     */
    public KeyValueStore(Path path, boolean create) throws IOException {
        this.path = path;
        try {
            if ( !create && !Files.exists(path)) {
                throw new FileNotFoundException();
            }
            this.connection = DriverManager.getConnection("jdbc:sqlite:" + path.toString());
            initialize();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    /**
     * Opens the database from a classpath resource using the driver's :resource: URL form; path
     * stays null in this case.
     */
    public KeyValueStore(URL resource) throws IOException {
        try {
            this.connection = DriverManager.getConnection(String.format("jdbc:sqlite::resource:%s", resource));
            initialize();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    private void initialize() throws SQLException {
        statement = connection.createStatement();
        // The timeout applies only to this plain statement, which runs the CREATE TABLE, and not
        // to the prepared statements.
        statement.setQueryTimeout(10);  // set timeout to 10 sec.

        // IF NOT EXISTS makes opening an existing store harmless, and the primary key means each
        // key holds at most one value.
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS data (key TEXT PRIMARY KEY, value BLOB)");
        selectStatement = connection.prepareStatement("SELECT value FROM data WHERE key = ?");
        // OR REPLACE overwrites the value of an existing key instead of failing on the primary
        // key.
        insertStatement = connection.prepareStatement(
                "INSERT OR REPLACE INTO data (key, value) VALUES (?, ?)");
        deleteStatement = connection.prepareStatement("DELETE FROM data WHERE key = ?");
        vacuumStatement = connection.prepareStatement("VACUUM");
    }

    public String readString(String key) throws IOException {
        try (ResultSet resultSet = readResultSet(key)) {
            // Returns null when the key has no row; try-with-resources closes the result set.
            if ( resultSet.next()) {
                return resultSet.getString(1);
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        return null;
    }

    /**
     * The caller must close the returned ResultSet; it comes from the shared select statement, so
     * running another read closes the previous result.
     */
    public ResultSet readResultSet(String key) throws IOException {
        try {
            selectStatement.setString(1, key);
            return selectStatement.executeQuery();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    public void insert(String key, String value) throws IOException {
        try {
            insertStatement.setString(1, key);
            insertStatement.setString(2, value);
            insertStatement.execute();

            sync();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }
    public void insert(String key, ByteBuffer buffer) throws IOException {
        // Copies the buffer's remaining bytes, which moves its position to the limit.
        byte[] arr = new byte[buffer.remaining()];
        buffer.get(arr);
        try {
            insertStatement.setString(1, key);
            insertStatement.setBytes(2, arr);
            insertStatement.execute();

            sync();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    public void delete(String key) throws IOException {
        try {
            deleteStatement.setString(1, key);
            deleteStatement.execute();
            // VACUUM rebuilds the file so the space of the deleted row is given back before the
            // sync.
            vacuum();
            sync();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    public Path getPath() {
        return path;
    }

    private void vacuum() throws SQLException {
        vacuumStatement.execute();
    }

    private void sync() throws IOException {
        SafeFiles.force(path, true);
    }


    @Override
    public void close() throws IOException {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }
}
