/*
 * Stand-in for SQLCipher's native library. App.onCreate loads "sqlcipher" before anything opens an
 * encrypted database; on the JVM the database runs through Robolectric's SQLite, so this empty
 * library only lets that load succeed. The pom builds it into target/native for the tests.
 */
