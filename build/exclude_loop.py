#!/usr/bin/env python3
"""Keeps build/excluded.txt: compiles, adds every src/main/java file with a compile error, repeats until the build
is green. Usage: python3 build/exclude_loop.py [project dir]. After bringing files in (deleting their lines), run it."""
import re, subprocess, sys, os
root = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
KT = re.compile(r'^\[ERROR\] file://.*?/target/app-src/(\S+?):\d+:\d+ ')
JV = re.compile(r'^\[ERROR\] .*?/target/app-src/(\S+?\.(?:java|kt)):(?:\[\d+|\d+: error)')
# kapt: ARouter's processor names the class, not the file, when a @Route class has a missing supertype
AR = re.compile(r'look at \[([\w.]+)\]')
for rnd in range(40):
    p = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    open(os.path.join(root, 'target', 'exclude-loop.log'), 'w').write(p.stdout + p.stderr)
    bad = set()
    for line in (p.stdout + p.stderr).splitlines():
        m = KT.match(line) or JV.match(line)
        if m: bad.add(m.group(1))
        for c in AR.findall(line):
            for ext in ('.kt', '.java'):
                if os.path.exists('src/main/java/' + c.replace('.', '/') + ext): bad.add(c.replace('.', '/') + ext)
    if p.returncode == 0:
        print('compiles after round', rnd); break
    if not bad:
        print('failed without file errors; see log'); sys.exit(1)
    src = [b for b in bad if os.path.exists('src/main/java/' + b)]
    other = bad - set(src)
    if other: print('errors outside src/main/java:', sorted(other)); 
    if not src: sys.exit(1)
    with open('build/excluded.txt', 'a') as f:
        for b in sorted(src): f.write(b + '\n')
    print('round', rnd, 'excluded', len(src), flush=True)
