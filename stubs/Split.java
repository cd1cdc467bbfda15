// Writes each type of stubs/Stubs.java to target/stubs/<package path>/<Type>.java; run by the build.
import java.nio.file.*;

class Split {
    public static void main(String[] args) throws Exception {
        String[] sections = Files.readString(Path.of("stubs/Stubs.java")).split("\n(?=package )");
        String imports = sections[0];
        for (int i = 1; i < sections.length; i++) imports += "import " + sections[i].split("[ ;]")[1] + ".*;\n";
        for (int i = 1; i < sections.length; i++) {
            String[] types = sections[i].split("(?<!\\*/)\n(?=/\\*\\*|public )");
            Path dir = Files.createDirectories(Path.of("target/stubs/" + types[0].split("[ ;]")[1].replace('.', '/')));
            for (int t = 1; t < types.length; t++)
                Files.writeString(dir.resolve(types[t].replaceAll("(?s).*?(class|interface|enum|record) (\\w+).*", "$2") + ".java"), types[0] + "\n" + imports + types[t]);
        }
    }
}
