#!/usr/bin/env python3
"""Recomputes what left-out.txt lists: finds the largest set of src/main/java files that compiles
(kotlinc then javac, with placeholder Hilt_X bases; kapt is left to the real build), by removing
files with errors until none remain. Writes path<TAB>first error for each left-out file to OUTFILE;
tools/write-left-out.py then turns it into left-out.txt. FP_KEEP=list never leaves the listed
files out and prints their errors instead; FP_START=left-out-list begins with the listed files out
(faster, but never retries them). Needs `mvn initialize` run once (target/aars).
Usage: python3 tools/left-out-fixpoint.py BASEDIR OUTFILE [extra-src-root...]"""
import os, re, subprocess, sys, glob, time, shutil
base = os.path.abspath(sys.argv[1]); outfile = sys.argv[2]; extra = sys.argv[3:]
src = os.path.join(base, "src/main/java")
M2 = os.path.expanduser("~/.m2/repository")
kc = ":".join(M2 + "/" + p for p in [
 "org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/kotlin-compiler-embeddable-2.4.21.jar",
 "org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar",
 "org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/kotlin-script-runtime-2.4.21.jar",
 "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
 "org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/kotlin-daemon-embeddable-2.4.21.jar",
 "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
 "org/jetbrains/kotlin/kotlin-build-tools-api/2.4.21/kotlin-build-tools-api-2.4.21.jar", "org/jetbrains/annotations/13.0/annotations-13.0.jar"])
compose = M2 + "/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.4.21/kotlin-compose-compiler-plugin-embeddable-2.4.21.jar"
cpfile = os.path.join(base, "target", "cp.txt")
if not os.path.exists(cpfile):
    subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile,
                    "-Dmdep.includeScope=compile"], cwd=base, check=True)
jars = [j for j in open(cpfile).read().strip().split(":") if j.endswith(".jar")]
aar_classes = os.path.join(base, "target", "aar-classes")
# R classes of this tree's resources (and its source mirror) through the build's own prep step
if os.path.isdir(os.path.join(base, "target/aars")):
    r = subprocess.run(["python3", os.path.join(base, "tools/android-prep.py"), base], capture_output=True, text=True)
    if r.returncode != 0:
        print(r.stdout[-3000:], r.stderr[-5000:]); sys.exit("android-prep (aapt) failed")
    genr = [f for f in glob.glob(base + "/target/generated-sources/r/**/*.java", recursive=True)]
    # the prep step unpacked every AAR's classes into target/classes: keep a copy for the class path
    shutil.rmtree(aar_classes, ignore_errors=True)
    shutil.copytree(os.path.join(base, "target", "classes"), aar_classes)
else:
    sys.exit("run `mvn initialize` first (it copies the AARs to target/aars)")
cp = ":".join([aar_classes] + jars)
stubs = os.path.join(base, "stubs/java")
if os.path.isdir(stubs) and stubs not in extra: extra.append(stubs)
work = "/tmp/fp-" + os.path.basename(base); os.makedirs(work, exist_ok=True)

allf = []
for r, _, fs in os.walk(src):
    for f in fs:
        allf.append(os.path.relpath(os.path.join(r, f), src))
reason = {}
for f in allf:
    n = os.path.basename(f)
    if re.search(r"\.\d\.(kt|java)$", n): reason[f] = "piece"
    elif re.search(r"(_HiltModules.*|Module_Provide\w*Factory|IoC_\w+Factory|_HiltComponents)\.java$", n): reason[f] = "hilt-clash"
    elif f.startswith("androidx/"): reason[f] = "library-copy"
def listed(listfile):
    """(file, reason) for each src file that a left-out.txt-style list names (a file or a folder)."""
    for l in open(listfile):
        path, _, why = l.partition("#")
        path = path.strip().rstrip("/")
        if not path: continue
        for f in allf:
            if f == path or f.startswith(path + "/"): yield f, why.strip()
hilt_out = os.path.join(base, "tools/left-out-hilt.txt")
if os.path.exists(hilt_out):
    # files that compile but would break kapt/Hilt (a binding that nothing built provides)
    for f, why in listed(hilt_out): reason[f] = "hilt: " + why
if os.environ.get("FP_START"):
    # warm start: the listed files (left-out.txt lines) begin out, with the reason given there
    for f, why in listed(os.environ["FP_START"]):
        if f not in reason: reason[f] = "start: " + (why.replace("does not compile yet: ", "") or "left out")
    print(f"FP_START: {len(reason)} files begin out", flush=True)
keep = set()
if os.environ.get("FP_KEEP"):
    keep = {l.strip().replace("src/main/java/", "") for l in open(os.environ["FP_KEEP"]) if l.strip() and not l.startswith("#")}
    keep = {k if k.startswith(("com/", "androidx/")) else "com/ralmelor/" + k for k in keep}
    keep &= set(allf)
    print(f"FP_KEEP: {len(keep)} files are never left out; their errors are printed", flush=True)
def stop_on_keep(bad, out):
    kb = {f for f in bad if f in keep}
    if not kb: return
    for f in list(bad):
        if f not in keep: reason[f] = bad.pop(f)
    if bad != {} and all(f in keep for f in bad):
        lines = [l for l in out.splitlines() if any(k in l for k in kb) or l.startswith(("  symbol", "  location"))]
        open(work + "/keep-errors.log", "w").write("\n".join(lines))
        print(f"errors in {len(kb)} kept files ({sum(1 for l in lines if 'error' in l)} errors): {work}/keep-errors.log", flush=True)
        with open(outfile, "w") as fo:
            for f in sorted(reason): fo.write(f"{f}\t{reason[f]}\n")
        sys.exit(2)
extra_files = [os.path.join(r, f) for e in extra for r, _, fs in os.walk(e) for f in fs if f.endswith((".kt", ".java"))]

def errs_by_file(out, pat):
    bad = {}
    for m in re.finditer(pat, out, re.M):
        p = m.group(1)
        if p.startswith("file://"): p = p[7:]
        p = os.path.abspath(p)
        if p.startswith(src + "/"):
            bad.setdefault(os.path.relpath(p, src), m.group(2))
    return bad

VIEW_CTORS = ("  public {n}(android.content.Context c) {{ super(c); }}\n"
              "  public {n}(android.content.Context c, android.util.AttributeSet a) {{ super(c, a); }}\n"
              "  public {n}(android.content.Context c, android.util.AttributeSet a, int s) {{ super(c, a, s); }}\n")
def hilt_bases(cur):
    """Placeholders of the Hilt_X base classes that kapt generates in the real build."""
    d = work + "/hilt"; shutil.rmtree(d, ignore_errors=True); out = []
    for f in cur:
        s = open(os.path.join(src, f), encoding="utf-8", errors="replace").read()
        m = re.search(r"@(?:AndroidEntryPoint|HiltAndroidApp)\s*\(\s*([\w.]+?)(?:\.class|::class)\s*\)", s)
        if not m: continue
        base = m.group(1)
        name = os.path.splitext(os.path.basename(f))[0]
        pkg = re.search(r"^\s*package\s+([\w.]+)", s, re.M).group(1)
        imp = re.search(r"^\s*import\s+([\w.]*\b" + re.escape(base.split(".")[0]) + r")\s*;?\s*$", s, re.M)
        fq = base if "." in base else (imp.group(1) if imp else base)
        body = VIEW_CTORS.format(n="Hilt_" + name) if fq.endswith("View") or fq.endswith("Layout") else ""
        os.makedirs(d + "/" + pkg.replace(".", "/"), exist_ok=True)
        p = f"{d}/{pkg.replace('.', '/')}/Hilt_{name}.java"
        open(p, "w").write(f"package {pkg};\npublic abstract class Hilt_{name} extends {fq} {{\n{body}}}\n")
        out.append(p)
    return out

it = 0
while True:
    it += 1
    cur = [f for f in allf if f not in reason]
    kt = [os.path.join(src, f) for f in cur if f.endswith(".kt")]
    jv = [os.path.join(src, f) for f in cur if f.endswith(".java")]
    open(work + "/kargs", "w").write("\n".join(kt + jv + genr + extra_files))
    t = time.time()
    shutil.rmtree(work + "/kout", ignore_errors=True); shutil.rmtree(work + "/jout", ignore_errors=True)
    hilt = hilt_bases(cur)
    open(work + "/kargs", "a").write("\n" + "\n".join(hilt))
    r = subprocess.run(["java", "-Xmx10g", "-Xss8m", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
        "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xplugin=" + compose, "-cp", cp + ":" + M2 + "/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar",
        "-d", work + "/kout", "-nowarn", "@" + work + "/kargs"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(work + f"/k{it}.log", "w").write(out)
    bad = errs_by_file(out, r"^(?:e: )?(\S+?\.(?:kt|java)):\d+:\d+:? (?:error: )?(.*)$")
    print(f"iter {it}: kotlin rc={r.returncode} {len(cur)} files, {len(bad)} with errors ({time.time()-t:.0f}s)", flush=True)
    if bad and keep:
        nonkeep = {f: m for f, m in bad.items() if f not in keep}
        if nonkeep:
            for f, m in nonkeep.items(): reason[f] = "kotlin: " + m
            continue
        stop_on_keep(bad, out)
    if bad:
        for f, m in bad.items(): reason[f] = "kotlin: " + m
        continue
    if r.returncode != 0:
        print(out[-3000:]); sys.exit(1)
    t = time.time()
    open(work + "/jargs", "w").write("\n".join(jv + genr + hilt + [x for x in extra_files if x.endswith(".java")]))
    r = subprocess.run(["javac", "-J-Xmx6g", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
        "-d", work + "/jout", "-cp", work + "/kout:" + cp + ":" + M2 + "/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar",
        "@" + work + "/jargs"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(work + f"/j{it}.log", "w").write(out)
    bad = errs_by_file(re.sub(r"error: cannot find symbol\n.*\n.*\n\s*symbol:\s*", "error: cannot find symbol ", out), r"^(\S+?\.java):\d+: error: (.*)$")
    print(f"iter {it}: javac rc={r.returncode} {len(bad)} with errors ({time.time()-t:.0f}s)", flush=True)
    if bad and keep:
        nonkeep = {f: m for f, m in bad.items() if f not in keep}
        if nonkeep:
            for f, m in nonkeep.items(): reason[f] = "java: " + m
            continue
        stop_on_keep(bad, out)
    if bad:
        for f, m in bad.items(): reason[f] = "java: " + m
        continue
    if r.returncode != 0:
        print(out[-3000:]); sys.exit(1)
    break
with open(outfile, "w") as fo:
    for f in sorted(reason):
        fo.write(f"{f}\t{reason[f]}\n")
print("left out:", len(reason), "built:", len(allf) - len(reason))
