#!/usr/bin/env python3
"""Build step run by Maven (generate-sources).

1. Copies src/main/java and stubs/ into target/filtered-src, the folder both compilers read.
2. Unpacks each library AAR of target/aars: its classes into target/classes, its res/ into
   target/lib-res/<aar>, rewritten so that Debian's aapt 1 (API 29) reads it.
3. Compiles src/main/res with every library's res/ into target/resources.ap_ and writes the R
   classes of the app, its other R packages and every library into target/generated-sources/r.
4. Writes com/android/tools/test_config.properties, which points Robolectric at the two.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
# R packages that the project's own code imports besides the manifest's package
APP_R_PACKAGES = ["com.garrofen.file.explorer", "com.ixbeto.alldocumentreader", "app"]
# R packages of the stand-ins in stubs/ for unserved libraries
STUB_R_PACKAGES = ["androidx.databinding"]
# R classes of the first commit that stand as they are
OWN_R_PACKAGES = {"androidx.lifecycle.runtime"}


def filter_sources():
    out = os.path.join(TARGET, "filtered-src")
    shutil.rmtree(out, ignore_errors=True)
    for root in ("src/main/java", "stubs"):
        top = os.path.join(BASE, root)
        for folder, _, files in os.walk(top):
            for name in files:
                src = os.path.join(folder, name)
                rel = os.path.relpath(src, top)
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)


def framework_names():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):", dump))


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


class Rewriter:
    """The rewrites that aapt 1 needs on library resources (see ../shared/GUIDE.md)."""

    def __init__(self, names):
        self.names = names
        self.android_attrs = set()  # android:X attrs of declare-styleables that framework-res lacks

    def known(self, kind, name):
        return kind + "/" + name in self.names

    def values(self, text, macros):
        text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        text = self.inline_macros(text, macros)
        text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", self.styleable, text, flags=re.S)
        text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                      lambda m: m.group(0) if self.known("attr", m.group(1)) else "", text)
        text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*/>",
                      lambda m: m.group(0) if self.known("attr", m.group(1)) else "", text)
        return self.references(text)

    def styleable(self, m):
        block = m.group(0)
        seen = set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r"name=\"([^\"]+)\"", tag).group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                short = name[len("android:"):]
                if not self.known("attr", short):
                    self.android_attrs.add(short)
                    return '<attr name="android_%s"/>' % short
                return '<attr name="%s"/>' % name
            return tag

        return re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", attr, block, flags=re.S)

    def inline_macros(self, text, macros):
        return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)

    def references(self, text):
        # style items whose value is a framework resource that API 29 lacks
        def attr_value(m):
            value = m.group(0)
            for r in re.finditer(r"([?@])android:(?:(\w+)/)?([\w.]+)", value):
                kind = r.group(2) or "attr"
                if not self.known(kind, r.group(3)):
                    return ""
            return value

        text = re.sub(r"\s*<item name=\"[^\"]+\"[^>]*>\s*[?@]android:[^<]*</item>",
                      lambda m: attr_value(m), text)
        return text

    def xml(self, text, macros, layout):
        text = self.inline_macros(text, macros)
        if layout:
            text = text.replace('="@id/', '="@+id/')
        text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                      lambda m: m.group(0) if self.known("attr", m.group(1)) else "", text)
        text = re.sub(r"\s+\w+=\"[?@]android:(?:attr/)?(\w+)\"",
                      lambda m: m.group(0) if "/" in m.group(0).split("android:")[1] or self.known("attr", m.group(1)) else "", text)
        return text


def unpack_aars(rewriter):
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    libres = os.path.join(TARGET, "lib-res")
    shutil.rmtree(libres, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs, macros = [], [], {}
    names = sorted(n for n in os.listdir(aars) if n.endswith(".aar")) if os.path.isdir(aars) else []
    sources = {}
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for member in z.namelist():
                if member == "classes.jar" or (member.startswith("libs/") and member.endswith(".jar")):
                    jar_path = os.path.join(TARGET, "aar-jars", name + "-" + os.path.basename(member))
                    os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                    with open(jar_path, "wb") as f:
                        f.write(z.read(member))
                    with zipfile.ZipFile(jar_path) as jar:
                        for entry in jar.namelist():
                            if entry.endswith(".class") or (not entry.endswith("/") and not entry.startswith("META-INF/")):
                                jar.extract(entry, classes)
                            elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                                jar.extract(entry, classes)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            pkg = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
            if pkg not in OWN_R_PACKAGES and pkg not in packages:
                packages.append(pkg)
            res = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")]
            if res:
                files = {}
                for m in res:
                    folder = m.split("/")[1]
                    if too_new(folder):
                        continue
                    files[m] = z.read(m)
                sources[name] = files
                for m, data in files.items():
                    if m.startswith("res/values") and m.endswith(".xml"):
                        for mac in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", data.decode("utf-8")):
                            macros[mac.group(1)] = mac.group(2).strip()
    for name, files in sources.items():
        root = os.path.join(libres, name[:-4])
        for m, data in files.items():
            out = os.path.join(root, m)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            folder = m.split("/")[1]
            if m.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewriter.values(text, macros)
                else:
                    text = rewriter.xml(text, macros, folder.startswith("layout"))
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
        res_dirs.append(os.path.join(root, "res"))
    if rewriter.android_attrs:
        extra = os.path.join(libres, "android-attrs", "res", "values")
        os.makedirs(extra, exist_ok=True)
        with open(os.path.join(extra, "attrs.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n")
            for a in sorted(rewriter.android_attrs):
                f.write('  <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % a)
            f.write("</resources>\n")
        res_dirs.append(os.path.dirname(extra))
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(BASE, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages + APP_R_PACKAGES + STUB_R_PACKAGES),
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def test_config():
    out = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)


def main():
    filter_sources()
    rewriter = Rewriter(framework_names())
    packages, res_dirs = unpack_aars(rewriter)
    run_aapt(packages, res_dirs)
    test_config()


if __name__ == "__main__":
    main()
