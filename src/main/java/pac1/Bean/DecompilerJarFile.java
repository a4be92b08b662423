package pac1.Bean;

import com.strobel.decompiler.Decompiler;
import com.strobel.decompiler.DecompilerSettings;
import com.strobel.decompiler.PlainTextOutput;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.TimeUnit;

/**
 * Decompiles a class file of the monitored application into Java source: CFR with the decompiler jar of
 * the work directory ([work]/webapps/sys/decompiler/cfr.jar), run as "java -jar [jar] [class file]
 * --outputdir [folder]", which writes [folder]/[package path]/[Class].java; Procyon through its library
 * into the source file, with the debug line numbers (SL/EL comments) that the method reader marks.
 */
public class DecompilerJarFile {

  private static void run(String jar, String classFile, String outputDir) throws IOException, InterruptedException {
    File jarFile = new File(Config.getWorkPath() + "/webapps/sys/decompiler/" + jar);
    if (!jarFile.isFile()) {
      throw new IOException("Decompiler not found: " + jarFile);
    }
    Process p = new ProcessBuilder("java", "-jar", jarFile.getAbsolutePath(), classFile, "--outputdir", outputDir)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    if (!p.waitFor(120, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new IOException("Decompiler timed out");
    }
  }

  public void decompileClassUsingCFR(String classFile, String javaFile) throws IOException, InterruptedException {
    run("cfr.jar", classFile, javaFile);
  }

  public static void decompileClassUsingProcyon(String classFile, String javaFile) throws IOException {
    DecompilerSettings settings = DecompilerSettings.javaDefaults();
    settings.setShowDebugLineNumbers(true);
    try (Writer writer = new FileWriter(javaFile)) {
      Decompiler.decompile(classFile, new PlainTextOutput(writer), settings);
    }
  }
}
