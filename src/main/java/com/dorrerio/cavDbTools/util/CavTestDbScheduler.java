package com.dorrerio.cavDbTools.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Deletes aged subdirectories of TARGET_DIRECTORY_PATH. A subdirectory holding SPECIAL_LOG_FILE is
 * kept for 7 days and any other for 24 hours. The first pass runs as soon as the thread starts,
 * then one pass runs every SCHEDULER_INTERVAL_MS.
 */
public class CavTestDbScheduler {

    private static final Logger logger = LogManager.getLogger(CavTestDbScheduler.class);

    // Directory whose subdirectories are checked for cleanup.
    private static final String TARGET_DIRECTORY_PATH = "/home/appuser/work/webapps/sys/nettest";

    // The name of the special log file that changes the deletion logic.
    private static final String SPECIAL_LOG_FILE = "insert_data_execution.log";

    // How often the scheduler runs the cleanup job. 24 hours in milliseconds.
    private static final long SCHEDULER_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);

    /**
     * Volatile so that a stopScheduler call from another thread is seen by the loop in
     * monitorCleanupDirectory. Nothing in this class sets it back to true, so a launch after
     * stopScheduler exits the loop at once.
     */
    private static volatile boolean monitorDirectory = true;
    /**
     * Holds only the most recently launched thread, which is the only one stopScheduler
     * interrupts.
     */
    private static Thread schedulerThread = null;

    /**
     * Launches the cleanup scheduler in a separate, long-running daemon thread.
     */
    public static void launchCleanupScheduler() {
        try {
            logger.info("Starting CavTest DB cleanup monitoring in a new thread.");
            schedulerThread = new Thread(() -> {
                try {
                    logger.info("Calling directory monitor.");
                    monitorCleanupDirectory();
                    logger.info("Cleanup scheduler thread has finished its work.");
                } catch (Exception ex) {
                    logger.error("Error in cleanup scheduler thread: {}", ex.getMessage(), ex);
                }
            });
            // Daemon, so this thread never keeps the JVM running on shutdown.
            schedulerThread.setDaemon(true);
            schedulerThread.start();
        } catch (Exception e) {
            logger.error("Failed to start the cleanup scheduler thread: {}", e.getMessage(), e);
        }
    }

    /**
     * The main monitoring loop that runs the cleanup task periodically.
     */
    public static void monitorCleanupDirectory() {
        try {
            // The flag is read only between passes. A stop during the 24-hour sleep takes effect
            // through the interrupt.
            while (monitorDirectory) {
                // The core cleanup logic is performed here.
                performCleanup();

                logger.info("Sleeping for {} milliseconds before next cleanup check.", SCHEDULER_INTERVAL_MS);
                // Wait for the next scheduled interval before running again.
                Thread.sleep(SCHEDULER_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            logger.warn("Cleanup scheduler thread was interrupted, shutting down.", e);
            // Restores the interrupt status that InterruptedException cleared, so code after this
            // method can still see it.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // Any other exception ends the loop for good, and no further passes run until a new
            // launch.
            logger.error("Unexpected error in cleanup monitoring task.", e);
        }
    }

    /**
     * Stops the scheduler by clearing the monitoring flag and interrupting the monitoring thread.
     */
    public static void stopScheduler() {
        logger.info("Shutting down CavTest DB Cleanup Scheduler.");
        monitorDirectory = false;
        if (schedulerThread != null) {
            schedulerThread.interrupt();
        }
    }


    /**
     * Performs the actual cleanup logic on all subdirectories of the target path.
     */
    private static void performCleanup() {
        logger.info("Starting scheduled cleanup of directory: {}", TARGET_DIRECTORY_PATH);
        Path targetDir = Paths.get(TARGET_DIRECTORY_PATH);

        // The pass is skipped, but the loop keeps running and checks again after the next
        // interval.
        if (!Files.isDirectory(targetDir)) {
            logger.error("Target directory does not exist or is not a directory: {}", targetDir);
            return;
        }

        try (DirectoryStream<Path> stream = Files.newDirectoryStream(targetDir)) {
            for (Path entry : stream) {
                // We only care about subdirectories, not files directly in the main sampling path.
                if (Files.isDirectory(entry)) {
                    // IOExceptions are caught per directory inside processDirectory, so one
                    // failing subdirectory does not stop the others.
                    processDirectory(entry);
                }
            }
        } catch (IOException e) {
            logger.error("Error reading target directory: {}", TARGET_DIRECTORY_PATH, e);
        }
        logger.info("Scheduled cleanup task finished.");
    }

    /**
     * Processes a single subdirectory to determine if it needs to be deleted.
     *
     * @param directory The directory to process.
     */
    private static void processDirectory(Path directory) {
        try {
            // Check for the special log file inside the current directory.
            Path specialLogFile = directory.resolve(SPECIAL_LOG_FILE);
            boolean logFileExists = Files.exists(specialLogFile);

            // Get the directory's creation time.
            BasicFileAttributes attrs = Files.readAttributes(directory, BasicFileAttributes.class);
            // Age counts from creation, not from the last change, so files written later do not
            // extend a directory's life.
            Instant creationTime = attrs.creationTime().toInstant();
            Duration age = Duration.between(creationTime, Instant.now());

            if (logFileExists) {
                // Rule 1: If the special log file exists, check if the folder is older than 7 days.
                if (age.toDays() >= 7) {
                    logger.info("Deleting directory (older than 7 days) containing '{}': {}", SPECIAL_LOG_FILE, directory);
                    deleteDirectoryRecursively(directory);
                }
            } else {
                // Rule 2: If the special log file does NOT exist, check if the folder is older than 24 hours.
                if (age.toHours() >= 24) {
                    logger.info("Deleting directory (older than 24 hours): {}", directory);
                    deleteDirectoryRecursively(directory);
                }
            }

        } catch (IOException e) {
            logger.error("Error processing directory: {}", directory, e);
        }
    }

    /**
     * Deletes a directory and all of its contents.
     *
     * @param path The path of the directory to delete.
     * @throws IOException if an I/O error occurs.
     */
    private static void deleteDirectoryRecursively(Path path) throws IOException {
        // Walk the file tree, deleting files then directories in reverse order.
        try (Stream<Path> walk = Files.walk(path)) {
            // Reverse path order puts each child before its parent, for example /a/b/c, then /a/b,
            // then /a. This lets every directory be empty by the time it is deleted.
            walk.sorted(Comparator.reverseOrder())
                    .forEach(p -> {
                        try {
                            // A failed delete is logged and the walk goes on. Its parent then
                            // fails with DirectoryNotEmptyException, which is logged the same way.
                            Files.delete(p);
                        } catch (IOException e) {
                            logger.error("Failed to delete path: {}", p, e);
                        }
                    });
            logger.info("Successfully deleted directory and its contents: {}", path);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
