#!/usr/bin/env python3
"""Lays out the sources that the build compiles: every file under src/main/java except those named in
not-in-build.txt (paths below src/main/java/ro/calmero/android; '#' starts a comment), as symlinks.
usage: select_sources.py <repo root> <out dir>"""
import os, shutil, sys
root, out = sys.argv[1:3]
base = os.path.join(root, 'src/main/java')
pkg = 'ro/calmero/android/'
skip = set()
for line in open(os.path.join(root, 'not-in-build.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line: skip.add(pkg + line)
shutil.rmtree(out, ignore_errors=True)
n = 0
for dp, _, fs in os.walk(base):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), base)
        if rel in skip: continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(dp, f)), dst); n += 1
print(f'select_sources: {n} files in the build, {len(skip)} listed as not yet in it')
