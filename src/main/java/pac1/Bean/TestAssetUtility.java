package pac1.Bean;

import java.io.File;
import java.nio.file.Files;

/** Locations of the test assets of a user's workspace under the work directory. */
public class TestAssetUtility {

  /** workspace/&lt;user&gt;/&lt;profile&gt;/&lt;project&gt;/&lt;subproject&gt;/ under the work directory. */
  public static String getTAPath(String user, String profile, String project, String subproject) {
    return Config.getWorkPath() + "/workspace/" + user + "/" + profile + "/" + project + "/" + subproject + "/";
  }

  /** The profile named in workspace/&lt;user&gt;/.active_profile, else "default". */
  public static String getActiveWorkProfile(String user) {
    try {
      File f = new File(Config.getWorkPath() + "/workspace/" + user + "/.active_profile");
      if (f.isFile()) {
        String p = new String(Files.readAllBytes(f.toPath())).trim();
        if (p.length() > 0)
          return p;
      }
    } catch (Exception e) {
      // unreadable: the default profile
    }
    return "default";
  }
}
