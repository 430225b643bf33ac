/*
 * Stand-in for the data binding compiler (not served by the registry). Run by the build in generate-sources as
 *   java BindingGenerator.java <res/layout dir> <java source root> <output dir>
 * For each layout it writes XBinding (abstract: one final field per view with an android:id, typed by its XML tag,
 * an <include> typed as the included layout's binding; fields and constructor parameters in alphabetical order)
 * and XBindingImpl, plus XBindingSw600dpImpl where the app's mapper names one. A class that the java source root
 * already holds is not written. It also writes androidx.databinding.DataBinderMapperImpl, the merged mapper through
 * which DataBindingUtil finds the app's own DataBinderMapperImpl.
 */

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindingGenerator {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final List<String> VIEW_PACKAGE = List.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

    public static void main(String[] args) throws Exception {
        File layoutDir = new File(args[0]);
        Path sources = Path.of(args[1]);
        Path out = Path.of(args[2]);

        Path mapper;
        try (Stream<Path> walk = Files.walk(sources)) {
            mapper = walk.filter(p -> p.getFileName().toString().equals("DataBinderMapperImpl.java")).findFirst().orElseThrow();
        }
        String mapperSource = Files.readString(mapper);
        Matcher pkgMatcher = Pattern.compile("package\\s+([\\w.]+);").matcher(mapperSource);
        pkgMatcher.find();
        String appPackage = pkgMatcher.group(1);
        String bindingPackage = appPackage + ".databinding";
        Path bindingSources = sources.resolve(bindingPackage.replace('.', '/'));
        Path bindingOut = out.resolve(bindingPackage.replace('.', '/'));
        Files.createDirectories(bindingOut);

        File[] layouts = layoutDir.listFiles((dir, name) -> name.endsWith(".xml"));
        if (layouts == null) layouts = new File[0];
        // Every .xml file in the folder gets binding classes here, while the data binding compiler
        // writes them only for layouts wrapped in a <layout> tag, or, with view binding on, as
        // ViewBinding classes rather than ViewDataBinding ones.
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            String cls = className(name);
            Map<String, String[]> fields = readFields(layout, bindingPackage);

            if (!Files.exists(bindingSources.resolve(cls + ".java"))) {
                write(bindingOut.resolve(cls + ".java"), abstractClass(bindingPackage, cls, fields));
            }
            List<String> impls = new ArrayList<>(List.of(cls + "Impl"));
            if (mapperSource.contains(cls + "Sw600dpImpl")) impls.add(cls + "Sw600dpImpl");
            for (String impl : impls) {
                if (!Files.exists(bindingSources.resolve(impl + ".java"))) {
                    write(bindingOut.resolve(impl + ".java"), implClass(bindingPackage, appPackage, cls, impl, fields));
                }
            }
        }

        Path merged = out.resolve("androidx/databinding");
        Files.createDirectories(merged);
        write(merged.resolve("DataBinderMapperImpl.java"),
            "package androidx.databinding;\n\n"
            + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
            + "    DataBinderMapperImpl() {\n"
            + "        addMapper(new " + appPackage + ".DataBinderMapperImpl());\n"
            + "    }\n"
            + "}\n");
    }

    /** activity_verifikasi_otpactivity -> ActivityVerifikasiOtpactivityBinding */
    static String className(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }

    /** rv_data -> rvData, iFAQ_div_main -> iFAQDivMain */
    static String fieldName(String id) {
        String[] parts = id.split("_");
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (!parts[i].isEmpty()) sb.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
        }
        return sb.toString();
    }

    /** field name -> {java type, id, included layout or null, "root" or null}, sorted by field name */
    static Map<String, String[]> readFields(File layout, String bindingPackage) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(layout).getDocumentElement();
        Map<String, String[]> fields = new TreeMap<>();
        collect(root, fields, bindingPackage);
        // the root is found in slot 0 (by its tag), whatever its id
        fields.values().stream().filter(f -> f[1].equals(idOf(root))).forEach(f -> f[3] = "root");
        return fields;
    }

    static String idOf(Element element) {
        String idAttr = element.getAttributeNS(ANDROID_NS, "id");
        return idAttr.substring(idAttr.indexOf('/') + 1);
    }

    static void collect(Element element, Map<String, String[]> fields, String bindingPackage) {
        String id = idOf(element);
        if (!id.isEmpty()) {
            String tag = element.getTagName();
            String included = null;
            String type;
            if (tag.equals("include")) {
                String layoutAttr = element.getAttribute("layout");
                included = layoutAttr.substring(layoutAttr.indexOf('/') + 1);
                type = bindingPackage + "." + className(included);
            } else if (tag.contains(".")) {
                type = tag;
            } else if (VIEW_PACKAGE.contains(tag)) {
                // A ViewStub field gets the plain android.view.ViewStub type here, whereas the
                // data binding compiler types such a field as ViewStubProxy.
                type = "android.view." + tag;
            } else if (tag.equals("WebView")) {
                type = "android.webkit.WebView";
            } else {
                type = "android.widget." + tag;
            }
            fields.putIfAbsent(fieldName(id), new String[] {type, id, included, null});
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) collect((Element) child, fields, bindingPackage);
        }
    }

    static String abstractClass(String pkg, String cls, Map<String, String[]> fields) {
        StringBuilder sb = new StringBuilder();
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("import android.view.View;\n");
        sb.append("import androidx.annotation.NonNull;\n");
        sb.append("import androidx.databinding.ViewDataBinding;\n\n");
        sb.append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
        for (Map.Entry<String, String[]> f : fields.entrySet()) {
            sb.append("  @NonNull\n  public final ").append(f.getValue()[0]).append(' ').append(f.getKey()).append(";\n\n");
        }
        sb.append("  protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount");
        for (Map.Entry<String, String[]> f : fields.entrySet()) {
            sb.append(",\n      ").append(f.getValue()[0]).append(' ').append(f.getKey());
        }
        sb.append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
        for (String name : fields.keySet()) {
            sb.append("    this.").append(name).append(" = ").append(name).append(";\n");
        }
        sb.append("  }\n}\n");
        return sb.toString();
    }

    /** Views are found through mapBindings by id (slot 0 is the root); an include's root is bound to its layout. */
    static String implClass(String pkg, String appPackage, String cls, String impl, Map<String, String[]> fields) {
        String r = appPackage + ".R";
        StringBuilder sb = new StringBuilder();
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("import android.util.SparseIntArray;\n");
        sb.append("import android.view.View;\n");
        sb.append("import androidx.databinding.DataBindingComponent;\n\n");
        sb.append("public class ").append(impl).append(" extends ").append(cls).append(" {\n");
        sb.append("  private static final SparseIntArray sViewsWithIds = new SparseIntArray();\n");
        sb.append("  static {\n");
        int slot = 1;
        for (String[] f : fields.values()) {
            if (f[3] == null) {
                sb.append("    sViewsWithIds.put(").append(r).append(".id.").append(f[1]).append(", ").append(slot++).append(");\n");
            }
        }
        sb.append("  }\n\n");
        sb.append("  public ").append(impl).append("(DataBindingComponent bindingComponent, View root) {\n");
        sb.append("    this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(slot).append(", null, sViewsWithIds));\n");
        sb.append("  }\n\n");
        sb.append("  private ").append(impl).append("(DataBindingComponent bindingComponent, View root, Object[] bindings) {\n");
        sb.append("    super(bindingComponent, root, 0");
        slot = 1;
        for (String[] f : fields.values()) {
            if (f[3] != null) {
                sb.append(",\n        (").append(f[0]).append(") bindings[0]");
            } else if (f[2] != null) {
                sb.append(",\n        (").append(f[0]).append(") bind(bindingComponent, (View) bindings[").append(slot++)
                    .append("], ").append(r).append(".layout.").append(f[2]).append(")");
            } else {
                sb.append(",\n        (").append(f[0]).append(") bindings[").append(slot++).append("]");
            }
        }
        sb.append(");\n    setRootTag(root);\n    invalidateAll();\n  }\n\n");
        sb.append("  @Override\n  public void invalidateAll() {\n    requestRebind();\n  }\n\n");
        // The written class never has pending bindings, accepts no variable and runs no
        // expression, unlike a class from the data binding compiler, whose executeBindings
        // evaluates the layout's binding expressions and whose setVariable returns true for the
        // variables the layout declares.
        sb.append("  @Override\n  public boolean hasPendingBindings() {\n    return false;\n  }\n\n");
        sb.append("  @Override\n  public boolean setVariable(int variableId, Object variable) {\n    return false;\n  }\n\n");
        sb.append("  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n    return false;\n  }\n\n");
        sb.append("  @Override\n  protected void executeBindings() {\n  }\n}\n");
        return sb.toString();
    }

    static void write(Path file, String content) throws IOException {
        if (Files.exists(file) && Files.readString(file).equals(content)) return;
        Files.writeString(file, content);
    }
}
