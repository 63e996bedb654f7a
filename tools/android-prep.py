#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources.

Input: the AARs that maven-dependency-plugin copied to target/aars/<scope>/ (copy-dependencies,
includeTypes=aar, useSubDirectoryPerScope=true), src/main/AndroidManifest.xml, src/main/res.
Output:
  target/classes/...               classes.jar (+ libs/*.jar) of every non-test AAR, unpacked
                                   (the output directory is on every compile and test class path)
  target/test-classes/...          the same for test-scope AARs (androidx.test:monitor, ...)
  target/android/AndroidManifest.xml   app manifest + <application> children and permissions
                                   of every AAR manifest (a small manifest merger)
  target/android/resources.ap_     resource APK built by Debian's aapt (binary resources)
  target/generated-sources/r/      R.java of the app (aapt) and of every AAR package
                                   (from the AAR's R.txt, values taken from the app's R.txt)
  target/test-classes/com/android/tools/test_config.properties   read by Robolectric
"""
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES",
                           "/usr/share/android-framework-res/framework-res.apk")


def log(*a):
    print("[android-prep]", *a, flush=True)


def main():
    basedir = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
    target = os.path.join(basedir, "target")
    aars_dir = os.path.join(target, "aars")
    work = os.path.join(target, "android")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    gen_r = os.path.join(target, "generated-sources", "r")
    # target/classes and target/test-classes are rebuilt from scratch on every build: kapt sees
    # target/classes (see the pom), and classes that a previous build compiled there (Hilt's
    # processed-root sentinel, old *_Factory classes) would make Hilt/Dagger skip generation.
    for d in (classes, test_classes):
        if os.path.isdir(d):
            shutil.rmtree(d)
    for d in (work, classes, test_classes):
        os.makedirs(d, exist_ok=True)
    if os.path.isdir(gen_r):
        shutil.rmtree(gen_r)
    os.makedirs(gen_r)

    mirror_sources(basedir, target)

    if not shutil.which("aapt"):
        sys.exit("aapt not found: apt-get install aapt android-framework-res")

    # ---- 1. unpack AARs -------------------------------------------------------------------
    libs = []  # dicts: name, scope, package, res_dir, rtxt, manifest(Element)
    for scope in sorted(os.listdir(aars_dir)) if os.path.isdir(aars_dir) else []:
        dest_classes = test_classes if scope == "test" else classes
        for fn in sorted(os.listdir(os.path.join(aars_dir, scope))):
            if not fn.endswith(".aar"):
                continue
            path = os.path.join(aars_dir, scope, fn)
            name = fn[:-4]
            libdir = os.path.join(work, "aar", name)
            stamp = os.path.join(libdir, ".stamp")
            digest = hashlib.sha1(open(path, "rb").read()).hexdigest()
            fresh = not (os.path.exists(stamp) and open(stamp).read() == digest)
            with zipfile.ZipFile(path) as z:
                names = z.namelist()
                if fresh:  # res, manifest, R.txt, assets: only when the AAR changed
                    if os.path.isdir(libdir):
                        shutil.rmtree(libdir)
                    os.makedirs(libdir)
                    for n in names:
                        if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt") \
                                or n.startswith("assets/"):
                            if not n.endswith("/"):
                                z.extract(n, libdir)
                    open(stamp, "w").write(digest)
                for n in names:  # classes: every build (the class dirs were wiped above)
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        with zipfile.ZipFile(io.BytesIO(z.read(n))) as cj:
                            for e in cj.infolist():
                                en = e.filename
                                if en.endswith("/") or en.endswith("module-info.class") \
                                        or en == "META-INF/MANIFEST.MF":
                                    continue
                                cj.extract(e, dest_classes)
            man = ET.parse(os.path.join(libdir, "AndroidManifest.xml")).getroot()
            res_dir = os.path.join(libdir, "res")
            has_res = os.path.isdir(res_dir) and any(os.scandir(res_dir))
            libs.append(dict(name=name, scope=scope, package=man.get("package"),
                             res_dir=res_dir if has_res else None,
                             assets=os.path.join(libdir, "assets"),
                             rtxt=os.path.join(libdir, "R.txt"), manifest=man))
    log(f"{len(libs)} AARs unpacked")

    # ---- 2. make library resources readable by aapt (framework-res of API 29) -------------
    fw_attrs = framework_attrs(work)
    res_dirs = []
    unknown = set()
    for lib in libs:
        if lib["res_dir"]:
            fixed = os.path.join(work, "aar-res", lib["name"])
            fix_resources(lib["res_dir"], fixed, fw_attrs, unknown)
            res_dirs.append(fixed)
    res_dirs.append(write_compat_attrs(work, unknown))
    log(f"framework attrs unknown to API-29 aapt, made local: {sorted(unknown)}")

    # ---- 3. manifest merge --------------------------------------------------------------
    app_manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    merged = os.path.join(work, "AndroidManifest.xml")
    package = merge_manifests(app_manifest, [l["manifest"] for l in libs], merged)

    # ---- 4. aapt: resource APK + app R.java + R.txt -----------------------------------------
    apk = os.path.join(work, "resources.ap_")
    symbols = os.path.join(work, "symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--no-crunch", "--auto-add-overlay", "-m",
           "-M", merged, "-I", FRAMEWORK, "-J", gen_r, "-F", apk,
           "--output-text-symbols", symbols, "--extra-packages", "com.ralmelor.bc"]
    app_res = os.path.join(basedir, "src", "main", "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    # assets of the libraries and of the app, merged (the app wins); they go into the APK,
    # which is where Robolectric reads them from
    assets = os.path.join(work, "assets")
    if os.path.isdir(assets):
        shutil.rmtree(assets)
    os.makedirs(assets)
    for lib in libs:
        if os.path.isdir(lib["assets"]):
            shutil.copytree(lib["assets"], assets, dirs_exist_ok=True)
    app_assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets, dirs_exist_ok=True)
    if any(os.scandir(assets)):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:])
        sys.exit("aapt failed")
    # the app writes its own com.ralmelor.bc.Manifest; aapt's copies (library permissions) go
    for pkg_dir in ("bc", "dc"):
        generated = os.path.join(gen_r, "com", "ralmelor", pkg_dir, "Manifest.java")
        if os.path.exists(generated):
            os.remove(generated)
    app_syms = read_rtxt(os.path.join(symbols, "R.txt"))
    log(f"aapt: {len(app_syms)} symbols, R.java for {package}")

    # ---- 5. R.java for every library package -------------------------------------------------
    done = {package}
    missing = []
    for lib in libs:
        pkg = lib["package"]
        if pkg in done or not os.path.exists(lib["rtxt"]):
            continue
        lib_syms = read_rtxt(lib["rtxt"])
        if not lib_syms:
            continue
        done.add(pkg)
        write_r_java(gen_r, pkg, lib_syms, app_syms)
        missing += [f"{pkg}:{c}/{n}" for (c, n) in lib_syms if (c, n) not in app_syms]
    log(f"R.java for {len(done) - 1} library packages; {len(missing)} library symbols not in the app table")

    # ---- 6. Robolectric's test config ---------------------------------------------------------
    cfg_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        # the three keys that Robolectric 4.18.1's DefaultManifestFactory reads
        f.write(f"android_merged_manifest={merged}\n"
                f"android_resource_apk={apk}\n"
                f"android_custom_package={package}\n")


def mirror_sources(basedir, target):
    """target/app-src: src/main/java less the files and folders named in left-out.txt (one path
    relative to src/main/java a line, '#' starts a comment). Every compiler reads this copy."""
    src = os.path.join(basedir, "src", "main", "java")
    out = os.path.join(target, "app-src")
    left_out = set()
    for line in open(os.path.join(basedir, "left-out.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            left_out.add(line.rstrip("/"))
    if os.path.isdir(out):
        shutil.rmtree(out)
    kept = skipped = 0
    for root, dirs, files in os.walk(src):
        rel_root = os.path.relpath(root, src)
        rel_root = "" if rel_root == "." else rel_root
        dirs[:] = [d for d in dirs if os.path.join(rel_root, d) not in left_out]
        for fn in files:
            rel = os.path.join(rel_root, fn)
            if rel in left_out:
                skipped += 1
                continue
            os.makedirs(os.path.join(out, rel_root), exist_ok=True)
            shutil.copy2(os.path.join(root, fn), os.path.join(out, rel))
            kept += 1
    log(f"sources: {kept} files built, {skipped} single files left out (see left-out.txt)")


def framework_attrs(work):
    cache = os.path.join(work, "framework-attrs.txt")
    if os.path.exists(cache):
        return set(open(cache).read().split())
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE,
                         text=True, errors="replace").stdout
    attrs = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))
    open(cache, "w").write("\n".join(sorted(attrs)))
    return attrs


def fix_resources(src, dst, fw_attrs, unknown):
    """Copies an AAR's res/ and rewrites what API-29 aapt cannot link: android:NAME attributes
    unknown to framework-res (e.g. android:lStar, API 31).
    - style <item name="android:NAME">: dropped
    - <declare-styleable> <attr name="android:NAME"/>: becomes the local attr android_NAME, so the
      styleable index keeps its R name (Foo_android_NAME) and a valid slot that is never set
    - android:NAME="..." in layouts, drawables, colors: dropped
    - <id name="x"/> (aapt2 only) becomes <item name="x" type="id"/>"""
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    # folders for API 30+ (-v30, -v31, ...) name framework resources that API-29 aapt lacks
    for d in os.listdir(dst):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(dst, d))
    pat_item = re.compile(r'\s*<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
    pat_attr = re.compile(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?/>')
    pat_use = re.compile(r'\s(android:(\w+))\s*=\s*"[^"]*"')

    def attr_sub(m):
        if m.group(1) in fw_attrs:
            return m.group(0)
        unknown.add(m.group(1))
        return f'<attr name="android_{m.group(1)}"/>'

    # <macro name="x">value</macro> is aapt2 only: the value is put where @macro/x is used
    macros = {}
    pat_macro = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
    for root, _, files in os.walk(dst):
        for fn in files:
            if fn.endswith(".xml") and os.path.basename(root).startswith("values"):
                for m in pat_macro.finditer(open(os.path.join(root, fn), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for root, _, files in os.walk(dst):
        for fn in files:
            if not fn.endswith(".xml"):
                continue
            p = os.path.join(root, fn)
            s = open(p, encoding="utf-8").read()
            t = s
            if macros:
                t = pat_macro.sub("", t)
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if os.path.basename(root).startswith("values"):
                t = pat_item.sub(lambda m: m.group(0) if m.group(1) in fw_attrs else "", t)
                t = pat_attr.sub(attr_sub, t)
                # <dimen>30%</dimen> is a fraction, which aapt 1 takes only as <item type="dimen">
                t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen">\2</item>', t)
                # a framework attr in a styleable may not be given a format again (aapt 1)
                t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', t)
                # <id name="x"/> is aapt2 shorthand; aapt (1) knows only <item type="id">
                t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
            else:
                t = pat_use.sub(lambda m: m.group(0) if m.group(2) in fw_attrs else "", t)
                # aapt 1 wants an id declared before a plain @id/ reference to it
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def write_compat_attrs(work, unknown):
    d = os.path.join(work, "compat-res", "values")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "compat_attrs.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(unknown):
            f.write(f'    <attr name="android_{n}" format="reference|string|integer|boolean|'
                    f'color|float|dimension|fraction"/>\n')
        f.write("</resources>\n")
    return os.path.dirname(d)


def merge_manifests(app_manifest, lib_manifests, out):
    ET.register_namespace("android", A[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    package = root.get("package")
    app = root.find("application")
    if app is None:
        app = ET.SubElement(root, "application")

    def key(e):
        return (e.tag, e.get(A + "name"))

    top_seen = {key(e) for e in root}
    app_index = {key(e): e for e in app}
    for lm in lib_manifests:
        lib_pkg = lm.get("package")
        for e in lm.iter():  # ".Foo" in a library manifest is relative to the library's package
            n = e.get(A + "name")
            if n and n.startswith(".") and e.tag in ("activity", "service", "receiver",
                                                     "provider", "activity-alias"):
                e.set(A + "name", lib_pkg + n)
        for e in lm:
            if e.tag in ("uses-permission", "permission", "uses-feature", "queries") \
                    and key(e) not in top_seen and e.get(A + "name") is not None:
                root.insert(0, e)
                top_seen.add(key(e))
        la = lm.find("application")
        if la is None:
            continue
        for e in la:
            k = key(e)
            if k in app_index:
                # same component in several libraries (androidx.startup's provider): merge children
                have = {key(c) for c in app_index[k]}
                for c in e:
                    if key(c) not in have:
                        app_index[k].append(c)
            else:
                app.append(e)
                app_index[k] = e
    # tools:node="remove" in the app manifest: the element (and so the libraries' element of the
    # same tag and android:name, which was merged into it or skipped) goes away
    for parent in list(root.iter()):
        for c in list(parent):
            if c.get(TOOLS + "node") in ("remove", "removeAll"):
                parent.remove(c)
    text = ET.tostring(root, encoding="unicode")
    text = text.replace("${applicationId}", package)
    # tools:* attributes are merge instructions, not manifest content
    text = re.sub(r'\s+tools:\w+="[^"]*"', "", text)
    with open(out, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)
    return package


def read_rtxt(path):
    syms = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        typ, cls, name, value = parts
        syms[(cls, name)] = (typ, value.strip())
    return syms


def write_r_java(gen_r, pkg, lib_syms, app_syms):
    by_cls = {}
    for (cls, name), (typ, value) in lib_syms.items():
        if (cls, name) in app_syms:
            typ, value = app_syms[(cls, name)]
        else:
            # not in the merged table (e.g. dropped for API-29 aapt): keep the library's value
            # for styleable indexes, 0 for ids so that lookups fail cleanly
            if typ == "int" and cls != "styleable":
                value = "0"
        by_cls.setdefault(cls, []).append((typ, name, value))
    d = os.path.join(gen_r, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"/* Generated by tools/android-prep.py from the AAR's R.txt. */\n"
                f"package {pkg};\n\npublic final class R {{\n")
        for cls in sorted(by_cls):
            f.write(f"  public static final class {cls} {{\n")
            for typ, name, value in sorted(by_cls[cls], key=lambda x: x[1]):
                if typ == "int[]":
                    f.write(f"    public static final int[] {name} = {value};\n")
                else:
                    f.write(f"    public static final int {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


if __name__ == "__main__":
    main()
