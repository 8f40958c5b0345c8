#!/usr/bin/env python3
"""Add R.navigation to the app's R.java: Debian's aapt (v1) has no navigation type, so aar_res_fixup.py builds
the graphs of res/navigation*/ as xml resources; each R.navigation.x gets the id of R.xml.x.
Usage: nav_r.py <app res dir> <app R.java>"""
import os, re, sys
res, rjava = sys.argv[1], sys.argv[2]
names = sorted({f[:-4] for d in os.listdir(res) if d.split('-')[0] == 'navigation'
                for f in os.listdir(os.path.join(res, d)) if f.endswith('.xml')}) if os.path.isdir(res) else []
if names:
    s = open(rjava).read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S).group(1)
    fields = [re.search(r'public static final int %s=[^;]+;' % n, xml).group(0) for n in names]
    s = s.rstrip()[:-1] + '    public static final class navigation {\n' + ''.join('        %s\n' % f for f in fields) + '    }\n}\n'
    open(rjava, 'w').write(s)
