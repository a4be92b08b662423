package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Decompiles a class file of the monitored application into Java source with a decompiler jar of
 * the work directory ([work]/webapps/sys/decompiler/cfr.jar or procyon.jar), run as
 * "java -jar [jar] [class file]" with its output written to the source file.
 */
public class DecompilerJarFile {

  private static void run(String jar, String classFile, String javaFile) throws IOException, InterruptedException {
    File jarFile = new File(Config.getWorkPath() + "/webapps/sys/decompiler/" + jar);
    if (!jarFile.isFile()) {
      throw new IOException("Decompiler not found: " + jarFile);
    }
    Process p = new ProcessBuilder("java", "-jar", jarFile.getAbsolutePath(), classFile).redirectOutput(new File(javaFile))
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    if (!p.waitFor(120, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new IOException("Decompiler timed out");
    }
  }

  public void decompileClassUsingCFR(String classFile, String javaFile) throws IOException, InterruptedException {
    run("cfr.jar", classFile, javaFile);
  }

  public static void decompileClassUsingProcyon(String classFile, String javaFile) throws IOException, InterruptedException {
    run("procyon.jar", classFile, javaFile);
  }
}
