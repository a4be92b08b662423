package pac1.Bean;

import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardUtils;

import java.io.File;
import java.util.HashMap;

/**
 * The favorite property files (webapps/sys/properties/*.prop) by name without ".prop": every file
 * when made with readAll, otherwise only the system file (System_unified).
 */
public class UserProp {

  private final boolean readAll;
  private boolean multiDCEnv;
  private final HashMap<String, PropFileData> hashMapObject = new HashMap<String, PropFileData>();

  public UserProp(boolean readAll) {
    this.readAll = readAll;
  }

  public void setMultiDCEnv(boolean multiDCEnv) {
    this.multiDCEnv = multiDCEnv;
  }

  public void readFile() {
    hashMapObject.clear();
    String extension = ConfigFileNames.PROP_FILE_EXTN.fileName();
    String systemFile = ConfigFileNames.SYSTEM_PROP_FILE.fileName();
    File[] files = new File(ConfigFileNames.SYSTEM_PROP_FILE.getPropFilePath()).listFiles();
    if (files == null)
      return;
    for (File file : files) {
      String name = file.getName();
      if (!file.isFile() || !name.endsWith(extension))
        continue;
      name = name.substring(0, name.length() - extension.length());
      if (!readAll && !name.equals(systemFile))
        continue;
      PropFileData data = DashboardUtils.getUserObjectForFav(name);
      if (data != null)
        hashMapObject.put(name, data);
    }
  }

  public HashMap<String, PropFileData> getHashMapObject() {
    return hashMapObject;
  }
}
