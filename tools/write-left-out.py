#!/usr/bin/env python3
"""Writes BASE/left-out.txt from a fixpoint tsv (path<TAB>reason). Folders whose every file is out
are listed as one folder line."""
import os, sys, collections
base, tsv = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src/main/java")
reason = dict(l.rstrip("\n").split("\t", 1) for l in open(tsv) if l.strip())
allf = [os.path.relpath(os.path.join(r, f), src) for r, _, fs in os.walk(src) for f in fs]
def short(r):
    if r in ("piece", "hilt-clash", "library-copy"):
        return {"piece": "piece: to be joined into its whole file",
                "hilt-clash": "hilt-clash: kapt generates this class",
                "library-copy": "library-copy: the library provides this class"}[r]
    if r.startswith("hilt: "):
        return "Hilt: " + r[6:]
    r = r.split(": ", 1)[1] if ": " in r else r
    r = " ".join(r.split())
    return "does not compile yet: " + (r[:110] + "..." if len(r) > 110 else r)
# folders fully out (only for 'does not compile yet' files)
dirs = collections.defaultdict(list)
for f in allf:
    d = os.path.dirname(f)
    while d:
        dirs[d].append(f); d = os.path.dirname(d)
full = set()
for d, fs in dirs.items():
    if len(fs) > 1 and all(f in reason and short(reason[f]).startswith("does not") for f in fs):
        full.add(d)
top = {d for d in full if not any(d.startswith(p + "/") for p in full)}
lines = []
for d in sorted(top):
    lines.append(f"{d}/  # does not compile yet: all {len(dirs[d])} files (missing classes they use)")
for f in sorted(reason):
    if any(f.startswith(d + "/") for d in top): continue
    lines.append(f"{f}  # {short(reason[f])}")
hdr = ("# Files and folders of src/main/java that the build leaves out (see README, 'The left-out list').\n"
       "# One path relative to src/main/java a line; the reason follows '#'.\n")
open(os.path.join(base, "left-out.txt"), "w").write(hdr + "\n".join(sorted(lines, key=lambda l: l.split()[0])) + "\n")
print(len(lines), "lines;", len(top), "whole folders")
